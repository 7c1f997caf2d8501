// Stand-in for the Instagram-style filter library's IFInkwellFilter: black and white (one software colour matrix).
package org.insta;

import android.content.Context;

/** Greyscale. */
public class IFInkwellFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFInkwellFilter(Context context) {
        super(look(0f, 1f, 1f, 1f, 1f, 0f, 0f, 0f));
    }
}
