/*
 * Holds a private integer-to-float map and three integer constants; construction is limited to
 * this package.
 */
package com.lanmetia.ishow.bean;

import java.util.Map;

public class BeautyParams {

    public static final int DERMABRASION = 1;
    public static final int SKIN_WHITEN = 2;
    public static final int RED_EYE_REMOVAL = 3;

    private Map<Integer, Float> params;

    BeautyParams() {}
}
