// Stand-in for the Instagram-style filter library's IFValenciaFilter: faded warm (one software colour matrix).
package org.insta;

import android.content.Context;

/** Faded warmth: softened contrast, lifted warm tones. */
public class IFValenciaFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFValenciaFilter(Context context) {
        super(look(0.85f, 0.85f, 1.1f, 1.0f, 0.9f, 20f, 10f, 5f));
    }
}
