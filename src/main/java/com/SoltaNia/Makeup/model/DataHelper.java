/*
 * Supplies fixed lists of makeup choices for lips, blush, brows, eye shadow, lashes and iris as
 * arrays of MakeupData, where a choice is picked by its position in the array. getInstance must
 * run first. It reads the three colour lists from resource arrays into static fields, and because
 * the constructor is private, no instance or getter can exist before that load. Each getter builds
 * its array on the first call, keeps it in a static field and returns that same array afterwards.
 * Slot 0 of every array is an entry whose ids are 0, and the later slots map in a fixed order to
 * colour entries and drawables.
 */
package com.SoltaNia.Makeup.model;

import android.content.res.Resources;

import com.SoltaNia.Makeup.R;
import com.lanmetia.ishow.util.ColorUtils;

public class DataHelper {

    // make up color data
    private static int[] lipColors;

    // make up color data
    private static int[] blushColors;

    // make up color data
    private static int[] eyeShadowColors;

    /**
     * Set once, on the first getInstance call, and never cleared. Whether this is null is the only
     * thing that decides if the colour arrays still need loading.
     */
    private static DataHelper dataHelper;

    /**
     * Private, so getInstance is the only way to get an instance, and it loads the colour arrays
     * first. The getters index those arrays directly, so they depend on that order.
     */
    private DataHelper() {
    }

    /**
     * Returns the one shared instance. Colours are loaded only on the first call, so the Resources
     * passed on later calls is ignored and the arrays are never reloaded from it.
     */
    public static DataHelper getInstance(Resources res) {
        // The colour fields are assigned before dataHelper is set. If obtainColorArray throws,
        // dataHelper stays null, so the next call runs this whole block again.
        if (dataHelper == null) {
            // read the make up color data from the resource arrays
            lipColors = ColorUtils.obtainColorArray(res, R.array.lip_colors);
            // The getters read these arrays at fixed positions, so the length of each resource
            // array limits how many options can be built before an index error is thrown.
            blushColors = ColorUtils.obtainColorArray(res, R.array.blush_colors);
            eyeShadowColors = ColorUtils.obtainColorArray(res, R.array.eye_shadow_colors);

            // Created only after all three colour arrays are in place, which is what lets the
            // getters assume those arrays are filled.
            dataHelper = new DataHelper();
        }
        return dataHelper;
    }


    /**
     * Each cached option array stays null until its getter first runs. Because the fields are
     * static, that first build is reused by every later caller.
     */
    private static MakeupData[] lips;

    private static MakeupData[] blushes;

    private static MakeupData[] eyeBrows;

    private static MakeupData[] eyeShadow;

    private static MakeupData[] eyeLash;

    private static MakeupData[] iris;


    /**
     * Builds 21 eye shadow options on the first call. Each non-empty option carries three colours
     * and three drawables, both arrays of length three, plus a thumbnail th followed by its slot
     * number. For slots 1 to 19, option k takes colours 3(k-1) to 3(k-1)+2, so slot 4 gets
     * eyeShadowColors[9], [10] and [11]. Slot 19 reads index 56, so eyeShadowColors needs at least
     * 57 entries or the first call throws ArrayIndexOutOfBoundsException.
     */
    public MakeupData[] getEyeShadow() {
        // Only the first call builds the array, and nothing resets this field, so the contents
        // stay fixed once made.
        if (eyeShadow == null) {
            // Slot 0 has null colour and resource arrays and a preRes of 0, so code reading colors
            // or resources must check for null before indexing. Slots 11 to 20 reuse, in order,
            // the drawable sets of slots 1 to 10. For example, slot 11 uses eye_shadow_001 to 003
            // like slot 1, but each slot has its own thumbnail and its own colours.
            eyeShadow = new MakeupData[]{
                    // 0
                    new MakeupData(null, null, 0),
                    // 1
                    new MakeupData(new int[]{eyeShadowColors[0], eyeShadowColors[1], eyeShadowColors[2]},
                            new int[]{R.drawable.eye_shadow_001, R.drawable.eye_shadow_002, R.drawable.eye_shadow_003}, R.drawable.th1),
                    // 2
                    new MakeupData(new int[]{eyeShadowColors[3], eyeShadowColors[4], eyeShadowColors[5]},
                            new int[]{R.drawable.eye_shadow_011, R.drawable.eye_shadow_012, R.drawable.eye_shadow_013}, R.drawable.th2),
                    // 3
                    new MakeupData(new int[]{eyeShadowColors[6], eyeShadowColors[7], eyeShadowColors[8]},
                            new int[]{R.drawable.eye_shadow_021, R.drawable.eye_shadow_022, R.drawable.eye_shadow_023}, R.drawable.th3),
                    // 4
                    new MakeupData(new int[]{eyeShadowColors[9], eyeShadowColors[10], eyeShadowColors[11]},
                            new int[]{R.drawable.eye_shadow_031, R.drawable.eye_shadow_032, R.drawable.eye_shadow_033}, R.drawable.th4),
                    // 5
                    new MakeupData(new int[]{eyeShadowColors[12], eyeShadowColors[13], eyeShadowColors[14]},
                            new int[]{R.drawable.eye_shadow_041, R.drawable.eye_shadow_042, R.drawable.eye_shadow_043}, R.drawable.th5),
                    // 6
                    new MakeupData(new int[]{eyeShadowColors[15], eyeShadowColors[16], eyeShadowColors[17]},
                            new int[]{R.drawable.eye_shadow_051, R.drawable.eye_shadow_052, R.drawable.eye_shadow_053}, R.drawable.th6),
                    // 7
                    new MakeupData(new int[]{eyeShadowColors[18], eyeShadowColors[19], eyeShadowColors[20]},
                            new int[]{R.drawable.eye_shadow_061, R.drawable.eye_shadow_062, R.drawable.eye_shadow_063}, R.drawable.th7),
                    // 8
                    new MakeupData(new int[]{eyeShadowColors[21], eyeShadowColors[22], eyeShadowColors[23]},
                            new int[]{R.drawable.eye_shadow_071, R.drawable.eye_shadow_072, R.drawable.eye_shadow_073}, R.drawable.th8),
                    // 9
                    new MakeupData(new int[]{eyeShadowColors[24], eyeShadowColors[25], eyeShadowColors[26]},
                            new int[]{R.drawable.eye_shadow_081, R.drawable.eye_shadow_082, R.drawable.eye_shadow_083}, R.drawable.th9),
                    // 10
                    new MakeupData(new int[]{eyeShadowColors[27], eyeShadowColors[28], eyeShadowColors[29]},
                            new int[]{R.drawable.eye_shadow_091, R.drawable.eye_shadow_092, R.drawable.eye_shadow_093}, R.drawable.th10),
                    // 11
                    new MakeupData(new int[]{eyeShadowColors[30], eyeShadowColors[31], eyeShadowColors[32]},
                            new int[]{R.drawable.eye_shadow_001, R.drawable.eye_shadow_002, R.drawable.eye_shadow_003}, R.drawable.th11),
                    // 12
                    new MakeupData(new int[]{eyeShadowColors[33], eyeShadowColors[34], eyeShadowColors[35]},
                            new int[]{R.drawable.eye_shadow_011, R.drawable.eye_shadow_012, R.drawable.eye_shadow_013}, R.drawable.th12),
                    // 13
                    new MakeupData(new int[]{eyeShadowColors[36], eyeShadowColors[37], eyeShadowColors[38]},
                            new int[]{R.drawable.eye_shadow_021, R.drawable.eye_shadow_022, R.drawable.eye_shadow_023}, R.drawable.th13),
                    // 14
                    new MakeupData(new int[]{eyeShadowColors[39], eyeShadowColors[40], eyeShadowColors[41]},
                            new int[]{R.drawable.eye_shadow_031, R.drawable.eye_shadow_032, R.drawable.eye_shadow_033}, R.drawable.th14),
                    // 15
                    new MakeupData(new int[]{eyeShadowColors[42], eyeShadowColors[43], eyeShadowColors[44]},
                            new int[]{R.drawable.eye_shadow_041, R.drawable.eye_shadow_042, R.drawable.eye_shadow_043}, R.drawable.th15),
                    // 16
                    new MakeupData(new int[]{eyeShadowColors[45], eyeShadowColors[46], eyeShadowColors[47]},
                            new int[]{R.drawable.eye_shadow_051, R.drawable.eye_shadow_052, R.drawable.eye_shadow_053}, R.drawable.th16),
                    // 17
                    new MakeupData(new int[]{eyeShadowColors[48], eyeShadowColors[49], eyeShadowColors[50]},
                            new int[]{R.drawable.eye_shadow_061, R.drawable.eye_shadow_062, R.drawable.eye_shadow_063}, R.drawable.th17),
                    // 18
                    new MakeupData(new int[]{eyeShadowColors[51], eyeShadowColors[52], eyeShadowColors[53]},
                            new int[]{R.drawable.eye_shadow_071, R.drawable.eye_shadow_072, R.drawable.eye_shadow_073}, R.drawable.th18),
                    // 19
                    new MakeupData(new int[]{eyeShadowColors[54], eyeShadowColors[55], eyeShadowColors[56]},
                            new int[]{R.drawable.eye_shadow_081, R.drawable.eye_shadow_082, R.drawable.eye_shadow_083}, R.drawable.th19),
                    // 20
                    new MakeupData(new int[]{eyeShadowColors[0], eyeShadowColors[1], eyeShadowColors[2]},
                            new int[]{R.drawable.eye_shadow_091, R.drawable.eye_shadow_092, R.drawable.eye_shadow_093}, R.drawable.th20),
            };
        }
        // Returns the cached array itself rather than a copy, so a caller that changes an entry
        // changes it for every later caller too.
        return eyeShadow;
    }


    /**
     * Builds 37 iris options. Slot 0 has both ids at 0, slots 1 to 16 use drawables e1 to e16, and
     * slots 17 to 36 use eyelens1 to eyelens20, so slot 17 gets eyelens1.
     */
    public MakeupData[] getIris() {
        if (iris == null) {
            // Every iris entry passes the same drawable as both res and preRes, so for an iris
            // option the two fields never differ.
            iris = new MakeupData[]{
                    // 0
                    new MakeupData(0, 0),
                    // 1
                    new MakeupData(R.drawable.e1, R.drawable.e1),
                    // 2
                    new MakeupData(R.drawable.e2, R.drawable.e2),
                    // 3
                    new MakeupData(R.drawable.e3, R.drawable.e3),
                    // 4
                    new MakeupData(R.drawable.e4, R.drawable.e4),
                    // 5
                    new MakeupData(R.drawable.e5, R.drawable.e5),
                    // 6
                    new MakeupData(R.drawable.e6, R.drawable.e6),
                    // 7
                    new MakeupData(R.drawable.e7, R.drawable.e7),
                    // 8
                    new MakeupData(R.drawable.e8, R.drawable.e8),
                    // 9
                    new MakeupData(R.drawable.e9, R.drawable.e9),
                    // 10
                    new MakeupData(R.drawable.e10, R.drawable.e10),
                    // 11
                    new MakeupData(R.drawable.e11, R.drawable.e11),
                    // 12
                    new MakeupData(R.drawable.e12, R.drawable.e12),
                    // 13
                    new MakeupData(R.drawable.e13, R.drawable.e13),
                    // 14
                    new MakeupData(R.drawable.e14, R.drawable.e14),
                    // 15
                    new MakeupData(R.drawable.e15, R.drawable.e15),
                    // 16
                    new MakeupData(R.drawable.e16, R.drawable.e16),

                    new MakeupData(R.drawable.eyelens1, R.drawable.eyelens1),
                    new MakeupData(R.drawable.eyelens2, R.drawable.eyelens2),
                    new MakeupData(R.drawable.eyelens3, R.drawable.eyelens3),
                    new MakeupData(R.drawable.eyelens4, R.drawable.eyelens4),

                    new MakeupData(R.drawable.eyelens5, R.drawable.eyelens5),
                    new MakeupData(R.drawable.eyelens6, R.drawable.eyelens6),
                    new MakeupData(R.drawable.eyelens7, R.drawable.eyelens7),
                    new MakeupData(R.drawable.eyelens8, R.drawable.eyelens8),

                    new MakeupData(R.drawable.eyelens9, R.drawable.eyelens9),
                    new MakeupData(R.drawable.eyelens10, R.drawable.eyelens10),
                    new MakeupData(R.drawable.eyelens11, R.drawable.eyelens11),
                    new MakeupData(R.drawable.eyelens12, R.drawable.eyelens12),

                    new MakeupData(R.drawable.eyelens13, R.drawable.eyelens13),
                    new MakeupData(R.drawable.eyelens14, R.drawable.eyelens14),
                    new MakeupData(R.drawable.eyelens15, R.drawable.eyelens15),
                    new MakeupData(R.drawable.eyelens16, R.drawable.eyelens16),


                    new MakeupData(R.drawable.eyelens17, R.drawable.eyelens17),
                    new MakeupData(R.drawable.eyelens18, R.drawable.eyelens18),
                    new MakeupData(R.drawable.eyelens19, R.drawable.eyelens19),
                    new MakeupData(R.drawable.eyelens20, R.drawable.eyelens20),

            };
        }
        // The same array object is returned on each call, so its length of 37 stays fixed after
        // the first build.
        return iris;
    }

    /**
     * Builds 11 lash options. Slot k, for k from 1 to 10, uses the drawable eye_lash_0 followed by
     * k-1 as res and pre_eyelash k as preRes. For example, slot 3 gets eye_lash_02 and
     * pre_eyelash3, so the two names are numbered one apart.
     */
    public MakeupData[] getEyeLash() {
        if (eyeLash == null) {
            // Slot 0 uses 0 for both ids. Any code that looks these up as drawables has to treat 0
            // as having no image.
            eyeLash = new MakeupData[]{
                    // 0
                    new MakeupData(0, 0),
                    // 1
                    new MakeupData(R.drawable.eye_lash_00, R.drawable.pre_eyelash1),
                    // 2
                    new MakeupData(R.drawable.eye_lash_01, R.drawable.pre_eyelash2),
                    // 3
                    new MakeupData(R.drawable.eye_lash_02, R.drawable.pre_eyelash3),
                    // 4
                    new MakeupData(R.drawable.eye_lash_03, R.drawable.pre_eyelash4),
                    // 5
                    new MakeupData(R.drawable.eye_lash_04, R.drawable.pre_eyelash5),
                    // 6
                    new MakeupData(R.drawable.eye_lash_05, R.drawable.pre_eyelash6),
                    // 7
                    new MakeupData(R.drawable.eye_lash_06, R.drawable.pre_eyelash7),
                    // 8
                    new MakeupData(R.drawable.eye_lash_07, R.drawable.pre_eyelash8),
                    // 9
                    new MakeupData(R.drawable.eye_lash_08, R.drawable.pre_eyelash9),
                    // 10
                    new MakeupData(R.drawable.eye_lash_09, R.drawable.pre_eyelash10),
            };
        }
        return eyeLash;
    }


    /**
     * Builds 29 brow options. Slot 0 is empty, and slot k, for k from 1 to 28, takes the
     * eye_brow_mask numbered k-1 with pre_eyebrow k. For example, slot 12 gets eye_brow_mask_11
     * and pre_eyebrow12, and the last slot, 28, gets eye_brow_mask_27 and pre_eyebrow28.
     */
    public MakeupData[] getEyeBrows() {
        if (eyeBrows == null) {
            // The mask drawable goes into res and the preview drawable into preRes, matching the
            // two-argument MakeupData constructor.
            eyeBrows = new MakeupData[]{
                    // 0
                    new MakeupData(0, 0),
                    // 1
                    new MakeupData(R.drawable.eye_brow_mask_00, R.drawable.pre_eyebrow1),
                    // 2
                    new MakeupData(R.drawable.eye_brow_mask_01, R.drawable.pre_eyebrow2),
                    // 3
                    new MakeupData(R.drawable.eye_brow_mask_02, R.drawable.pre_eyebrow3),
                    // 4
                    new MakeupData(R.drawable.eye_brow_mask_03, R.drawable.pre_eyebrow4),
                    // 5
                    new MakeupData(R.drawable.eye_brow_mask_04, R.drawable.pre_eyebrow5),
                    // 6
                    new MakeupData(R.drawable.eye_brow_mask_05, R.drawable.pre_eyebrow6),
                    // 7
                    new MakeupData(R.drawable.eye_brow_mask_06, R.drawable.pre_eyebrow7),
                    // 8
                    new MakeupData(R.drawable.eye_brow_mask_07, R.drawable.pre_eyebrow8),
                    // 9
                    new MakeupData(R.drawable.eye_brow_mask_08, R.drawable.pre_eyebrow9),
                    // 10
                    new MakeupData(R.drawable.eye_brow_mask_09, R.drawable.pre_eyebrow10),

                    new MakeupData(R.drawable.eye_brow_mask_10, R.drawable.pre_eyebrow11),
                    new MakeupData(R.drawable.eye_brow_mask_11, R.drawable.pre_eyebrow12),

                    new MakeupData(R.drawable.eye_brow_mask_12, R.drawable.pre_eyebrow13),

                    new MakeupData(R.drawable.eye_brow_mask_13, R.drawable.pre_eyebrow14),
                    new MakeupData(R.drawable.eye_brow_mask_14, R.drawable.pre_eyebrow15),
                    new MakeupData(R.drawable.eye_brow_mask_15, R.drawable.pre_eyebrow16),
                    new MakeupData(R.drawable.eye_brow_mask_16, R.drawable.pre_eyebrow17),
                    new MakeupData(R.drawable.eye_brow_mask_17, R.drawable.pre_eyebrow18),
                    new MakeupData(R.drawable.eye_brow_mask_18, R.drawable.pre_eyebrow19),
                    new MakeupData(R.drawable.eye_brow_mask_19, R.drawable.pre_eyebrow20),
                    new MakeupData(R.drawable.eye_brow_mask_20, R.drawable.pre_eyebrow21),
                    new MakeupData(R.drawable.eye_brow_mask_21, R.drawable.pre_eyebrow22),
                    new MakeupData(R.drawable.eye_brow_mask_22, R.drawable.pre_eyebrow23),
                    new MakeupData(R.drawable.eye_brow_mask_23, R.drawable.pre_eyebrow24),
                    new MakeupData(R.drawable.eye_brow_mask_24, R.drawable.pre_eyebrow25),
                    new MakeupData(R.drawable.eye_brow_mask_25, R.drawable.pre_eyebrow26),
                    new MakeupData(R.drawable.eye_brow_mask_26, R.drawable.pre_eyebrow27),
                    new MakeupData(R.drawable.eye_brow_mask_27, R.drawable.pre_eyebrow28),
            };
        }
        // Returns the cached brow array, which has 29 entries, with index 0 as the entry whose ids
        // are 0.
        return eyeBrows;
    }


    /**
     * Builds 29 blush options. Slot k, for k from 1 to 28, stores blushColors[k-1] in res and
     * pre_blush k in preRes. Here res holds a colour value read from the resource array, not a
     * drawable id. Slot 28 reads index 27, so blushColors needs at least 28 entries or the first
     * call throws.
     */
    public MakeupData[] getBlushes() {
        if (blushes == null) {
            // Slot 0 stores 0 in res, the same int value that a fully transparent colour would
            // have.
            blushes = new MakeupData[]{
                    // 0
                    new MakeupData(0, 0),
                    // 1
                    new MakeupData(blushColors[0], R.drawable.pre_blush1),
                    // 2
                    new MakeupData(blushColors[1], R.drawable.pre_blush2),
                    // 3
                    new MakeupData(blushColors[2], R.drawable.pre_blush3),
                    // 4
                    new MakeupData(blushColors[3], R.drawable.pre_blush4),
                    // 5
                    new MakeupData(blushColors[4], R.drawable.pre_blush5),
                    // 6
                    new MakeupData(blushColors[5], R.drawable.pre_blush6),
                    // 7
                    new MakeupData(blushColors[6], R.drawable.pre_blush7),
                    // 8
                    new MakeupData(blushColors[7], R.drawable.pre_blush8),
                    // 9
                    new MakeupData(blushColors[8], R.drawable.pre_blush9),
                    // 10
                    new MakeupData(blushColors[9], R.drawable.pre_blush10),

                    new MakeupData(blushColors[10], R.drawable.pre_blush11),
                    new MakeupData(blushColors[11], R.drawable.pre_blush12),

                    new MakeupData(blushColors[12], R.drawable.pre_blush13),

                    new MakeupData(blushColors[13], R.drawable.pre_blush14),
                    new MakeupData(blushColors[14], R.drawable.pre_blush15),
                    new MakeupData(blushColors[15], R.drawable.pre_blush16),
                    new MakeupData(blushColors[16], R.drawable.pre_blush17),
                    new MakeupData(blushColors[17], R.drawable.pre_blush18),
                    new MakeupData(blushColors[18], R.drawable.pre_blush19),
                    new MakeupData(blushColors[19], R.drawable.pre_blush20),
                    new MakeupData(blushColors[20], R.drawable.pre_blush21),
                    new MakeupData(blushColors[21], R.drawable.pre_blush22),
                    new MakeupData(blushColors[22], R.drawable.pre_blush23),
                    new MakeupData(blushColors[23], R.drawable.pre_blush24),
                    new MakeupData(blushColors[24], R.drawable.pre_blush25),
                    new MakeupData(blushColors[25], R.drawable.pre_blush26),
                    new MakeupData(blushColors[26], R.drawable.pre_blush27),
                    new MakeupData(blushColors[27], R.drawable.pre_blush28),
            };
        }
        // Returns the cached blush array, so colours read once in getInstance are the ones every
        // caller sees.
        return blushes;
    }

    /**
     * Builds 26 lip options. Slot k, for k from 1 to 25, holds lipColors[k-1] as its res colour
     * and lipstick k as its preview. For example, slot 13 gets lipColors[12] and lipstick13.
     * lipColors needs at least 25 entries or the first call throws.
     */
    public MakeupData[] getLips() {
        if (lips == null) {
            // Like blush, res here holds a colour read from the resource array and preRes holds a
            // drawable id, and slot 0 has 0 in both.
            lips = new MakeupData[]{
                    // 0
                    new MakeupData(0, 0),
                    // 1
                    new MakeupData(lipColors[0], R.drawable.lipstick1),
                    // 2
                    new MakeupData(lipColors[1], R.drawable.lipstick2),
                    // 3
                    new MakeupData(lipColors[2], R.drawable.lipstick3),
                    // 4
                    new MakeupData(lipColors[3], R.drawable.lipstick4),
                    // 5
                    new MakeupData(lipColors[4], R.drawable.lipstick5),
                    // 6
                    new MakeupData(lipColors[5], R.drawable.lipstick6),
                    // 7
                    new MakeupData(lipColors[6], R.drawable.lipstick7),
                    // 8
                    new MakeupData(lipColors[7], R.drawable.lipstick8),
                    // 9
                    new MakeupData(lipColors[8], R.drawable.lipstick9),
                    // 10
                    new MakeupData(lipColors[9], R.drawable.lipstick10),

                    new MakeupData(lipColors[10], R.drawable.lipstick11),
                    new MakeupData(lipColors[11], R.drawable.lipstick12),

                    new MakeupData(lipColors[12], R.drawable.lipstick13),

                    new MakeupData(lipColors[13], R.drawable.lipstick14),
                    new MakeupData(lipColors[14], R.drawable.lipstick15),
                    new MakeupData(lipColors[15], R.drawable.lipstick16),
                    new MakeupData(lipColors[16], R.drawable.lipstick17),
                    new MakeupData(lipColors[17], R.drawable.lipstick18),
                    new MakeupData(lipColors[18], R.drawable.lipstick19),
                    new MakeupData(lipColors[19], R.drawable.lipstick20),
                    new MakeupData(lipColors[20], R.drawable.lipstick21),
                    new MakeupData(lipColors[21], R.drawable.lipstick22),
                    new MakeupData(lipColors[22], R.drawable.lipstick23),
                    new MakeupData(lipColors[23], R.drawable.lipstick24),
                    new MakeupData(lipColors[24], R.drawable.lipstick25),
            };
        }
        // Returns the cached lip array, with 26 entries and the empty entry at index 0.
        return lips;
    }

}
