// Stand-in for the Instagram-style filter library's IFLomofiFilter: lomo, punchy (one software colour matrix).
package org.insta;

import android.content.Context;

/** Lomo: very saturated and contrasty. */
public class IFLomofiFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFLomofiFilter(Context context) {
        super(look(1.6f, 1.4f, 1f, 1f, 1f, 0f, 0f, 0f));
    }
}
