// Stand-in for the Instagram-style filter library's IFWaldenFilter: yellow wash (one software colour matrix).
package org.insta;

import android.content.Context;

/** A bright yellow wash with less contrast. */
public class IFWaldenFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFWaldenFilter(Context context) {
        super(look(0.9f, 0.85f, 1.1f, 1.1f, 0.85f, 25f, 25f, 0f));
    }
}
