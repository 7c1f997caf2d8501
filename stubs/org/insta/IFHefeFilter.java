// Stand-in for the Instagram-style filter library's IFHefeFilter: warm, rich (one software colour matrix).
package org.insta;

import android.content.Context;

/** Warm and rich: more saturation and contrast, gold tint. */
public class IFHefeFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFHefeFilter(Context context) {
        super(look(1.3f, 1.25f, 1.1f, 1.0f, 0.9f, 0f, 0f, 0f));
    }
}
