package com.lanmetia.ishow.algorithm;

public final class CubicEasing {

    /**
     * Easing equation function for a cubic (t^3) easing out:
     * 减速的立方缓动函数。
     *
     * @param time 当前时间
     * @param start 开始值
     * @param end 总改变量
     * @param duration 缓动持续的时间
     * @return 当前时间的值
     */
    public static float easeOut(float time, float start, float end, float duration) {
        // The third parameter is the total change, not the end value. Time is reused as progress
        // minus one, so time 0 gives start and time duration gives start plus end.
        return end*(((time = time/duration - 1f)*time*time + 1f)) + start;
    }

    /**
     * Easing equation function for a cubic (t^3) easing in:
     * 加速的立方缓动函数。
     *
     * @param time 当前时间
     * @param start 开始值
     * @param end 总改变量
     * @param duration 缓动持续的时间
     * @return 当前时间的值
     */
    public static float easeIn(float time, float start, float end, float duration) {
        // Duration must be nonzero; at half duration the result is start plus end/8.
        return end*(time /= duration)*time*time + start;
    }

    /**
     * Easing equation function for a cubic easing in/out: acceleration until halfway, then deceleration.
     * 加速减速的立方缓动函数。
     *
     * @param time 当前时间
     * @param start 开始值
     * @param end 总改变量
     * @param duration 缓动持续的时间
     * @return 当前时间的值
     */
    public static float easeInOut(float time, float start, float end, float duration) {
        // Progress is scaled to 0..2; the first half accelerates, the second mirrors it, reaching
        // start plus end/2 at halfway.
        if ((time /= duration / 2f) < 1f) {
            return end / 2f * time*time*time + start;
        }
        return end / 2f * ((time -= 2f)*time*time + 2f) + start;
    }
}
