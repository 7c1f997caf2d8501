// Stand-in for the Instagram-style filter library's IFBrannanFilter: harsh, low saturation (one software colour matrix).
package org.insta;

import android.content.Context;

/** Harsh contrast, low saturation, a slight yellow-green metal tone. */
public class IFBrannanFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFBrannanFilter(Context context) {
        super(look(0.7f, 1.3f, 1.05f, 1.05f, 0.9f, 0f, 0f, 0f));
    }
}
