// Stand-in for the Instagram-style filter library's IFEarlybirdFilter: sepia (one software colour matrix).
package org.insta;

import android.content.Context;

/** Sepia: grey tinted brown. */
public class IFEarlybirdFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFEarlybirdFilter(Context context) {
        super(look(0f, 0.95f, 1.15f, 1.0f, 0.78f, 15f, 5f, 0f));
    }
}
