// Stand-in for the Instagram-style filter library's IFSierraFilter: faded (one software colour matrix).
package org.insta;

import android.content.Context;

/** Faded: low contrast, lifted blacks, muted colour. */
public class IFSierraFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFSierraFilter(Context context) {
        super(look(0.7f, 0.75f, 1.0f, 1.0f, 1.0f, 30f, 28f, 30f));
    }
}
