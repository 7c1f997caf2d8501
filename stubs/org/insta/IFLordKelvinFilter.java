// Stand-in for the Instagram-style filter library's IFLordKelvinFilter: strong orange-yellow (one software colour matrix).
package org.insta;

import android.content.Context;

/** A strong orange-yellow cast, blues pulled down. */
public class IFLordKelvinFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFLordKelvinFilter(Context context) {
        super(look(1.2f, 1.1f, 1.3f, 1.1f, 0.6f, 20f, 10f, -20f));
    }
}
