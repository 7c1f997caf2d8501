// Stand-in for the Instagram-style filter library's IFAmaroFilter: bright, airy, slightly cool (one software colour matrix).
package org.insta;

import android.content.Context;

/** Brighter and a little cool, with softened contrast. */
public class IFAmaroFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFAmaroFilter(Context context) {
        super(look(1.1f, 0.9f, 1.0f, 1.05f, 1.12f, 20f, 18f, 25f));
    }
}
