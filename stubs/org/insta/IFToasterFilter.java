// Stand-in for the Instagram-style filter library's IFToasterFilter: toasted red-orange (one software colour matrix).
package org.insta;

import android.content.Context;

/** Toasted: a hot red-orange cast with contrast. */
public class IFToasterFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFToasterFilter(Context context) {
        super(look(1.0f, 1.2f, 1.25f, 0.9f, 0.8f, 30f, -5f, -10f));
    }
}
