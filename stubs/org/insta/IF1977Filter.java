// Stand-in for the Instagram-style filter library's IF1977Filter: rosy retro (one software colour matrix).
package org.insta;

import android.content.Context;

/** Rosy retro: a faded red cast. */
public class IF1977Filter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IF1977Filter(Context context) {
        super(look(0.8f, 0.85f, 1.2f, 0.9f, 0.9f, 35f, 0f, 0f));
    }
}
