// Stand-in for the Instagram-style filter library's IFRiseFilter: warm glow (one software colour matrix).
package org.insta;

import android.content.Context;

/** A warm, gently brightened glow. */
public class IFRiseFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFRiseFilter(Context context) {
        super(look(1.0f, 1.0f, 1.15f, 1.05f, 0.88f, 15f, 10f, 0f));
    }
}
