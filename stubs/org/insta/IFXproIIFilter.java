// Stand-in for the Instagram-style filter library's IFXproIIFilter: cross-processed (one software colour matrix).
package org.insta;

import android.content.Context;

/** Cross-processed: strong contrast and saturation, yellow-green cast. */
public class IFXproIIFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFXproIIFilter(Context context) {
        super(look(1.4f, 1.35f, 1.05f, 1.1f, 0.82f, 0f, 0f, 12f));
    }
}
