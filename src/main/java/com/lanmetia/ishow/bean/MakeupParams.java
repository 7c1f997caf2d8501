/*
 * Pairs public lips color id and weight fields with a region enum and a nested package-private
 * holder of color, weight, id, region and path.
 */
package com.lanmetia.ishow.bean;

public class MakeupParams {
    public enum Region {
        SKIN, EYE_BROW, EYE_LASH, EYE_SHADOW, BLUSHER, NOSE, LIPS
    }

    public int lips_color_id;
    public float lips_color_weight;

    public static class MixParameter {
        int color;
        float weight;  // 强度
        int id;
        Region region;
        String path;
    }


}
