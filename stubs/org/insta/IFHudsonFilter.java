// Stand-in for the Instagram-style filter library's IFHudsonFilter: cool, crisp (one software colour matrix).
package org.insta;

import android.content.Context;

/** Cool blue tint with extra contrast. */
public class IFHudsonFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFHudsonFilter(Context context) {
        super(look(1.0f, 1.15f, 0.88f, 1.0f, 1.2f, 0f, 5f, 15f));
    }
}
