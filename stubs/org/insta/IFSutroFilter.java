// Stand-in for the Instagram-style filter library's IFSutroFilter: dark, muted purple (one software colour matrix).
package org.insta;

import android.content.Context;

/** Dark and muted with a purple-brown cast. */
public class IFSutroFilter extends InstaFilter {

    /**
     * Context ignored; library loads textures.
     */
    public IFSutroFilter(Context context) {
        super(look(0.5f, 1.1f, 1.0f, 0.88f, 1.0f, -20f, -28f, -15f));
    }
}
