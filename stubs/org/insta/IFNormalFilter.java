// Stand-in for the Instagram-style filter library's IFNormalFilter: no change (one software colour matrix).
package org.insta;

import android.content.Context;

/** The identity: the image as it is. */
public class IFNormalFilter extends InstaFilter {

    public IFNormalFilter(Context context) {
        super(look(1f, 1f, 1f, 1f, 1f, 0f, 0f, 0f));
    }
}
