// Stand-in for the Instagram-style filter library's IFNashvilleFilter: pink-blue pastel (one software colour matrix).
package org.insta;

import android.content.Context;

/** Pastel pink with lifted blue shadows. */
public class IFNashvilleFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFNashvilleFilter(Context context) {
        super(look(0.9f, 0.9f, 1.05f, 0.9f, 1.15f, 15f, 0f, 30f));
    }
}
