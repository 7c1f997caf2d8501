/*
 * Holds one makeup option as a res value with a preview id, or, through the second constructor, as
 * colour and resource arrays with res fixed at 0.
 */
package com.SoltaNia.Makeup.model;

public class MakeupData {
    public int[] resources;
    public int res;
    public int preRes;
    public int[] colors;

    public MakeupData(int res, int preRes) {
        this.res = res;
        this.preRes = preRes;
    }

    public MakeupData(int[] colors, int[] resources, int preRes) {
        this(0, preRes);
        this.colors = colors;
        this.resources = resources;
    }
}
