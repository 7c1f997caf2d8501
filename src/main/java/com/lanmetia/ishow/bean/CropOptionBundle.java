package com.lanmetia.ishow.bean;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class CropOptionBundle {
    /**
     * One Bundle per instance; getBundle hands out this same object, so setters called afterwards
     * still change what the caller holds.
     */
    private final Bundle bundle = new Bundle();
    /**
     * Every key below is built from this prefix; the reading side must use the same strings or it
     * will find nothing.
     */
    private static final String EXTRA_PREFIX = "com.lanmetia.ishow";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    /**
     * Request code for the crop result; it must match the code checked when the result comes back.
     */
    public static final int REQUEST_CROP = 69;
    /**
     * Custom result code kept apart from the platform's RESULT_OK (-1) and RESULT_CANCELED (0) so
     * errors can be told from those.
     */
    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";
    public static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";
    public static final String EXTRA_MAX_BITMAP_SIZE = EXTRA_PREFIX + ".MaxBitmapSize";
    public static final String EXTRA_ALLOWED_GESTURES = EXTRA_PREFIX + ".AllowedGestures";
    public static final String EXTRA_MAX_SCALE_MULTIPLIER = EXTRA_PREFIX + ".MaxScaleMultiplier";
    public static final String EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = EXTRA_PREFIX + ".ImageToCropBoundsAnimDuration";
    public static final String EXTRA_DIMMED_LAYER_COLOR = EXTRA_PREFIX + ".DimmedLayerColor";
    public static final String EXTRA_OVAL_DIMMED_LAYER = EXTRA_PREFIX + ".OvalDimmedLayer";
    public static final String EXTRA_SHOW_CROP_FRAME = EXTRA_PREFIX + ".ShowCropFrame";
    public static final String EXTRA_CROP_FRAME_COLOR = EXTRA_PREFIX + ".CropFrameColor";
    public static final String EXTRA_CROP_FRAME_STROKE_WIDTH = EXTRA_PREFIX + ".CropFrameStrokeWidth";
    public static final String EXTRA_SHOW_CROP_GRID = EXTRA_PREFIX + ".ShowCropGrid";
    public static final String EXTRA_CROP_GRID_ROW_COUNT = EXTRA_PREFIX + ".CropGridRowCount";
    public static final String EXTRA_CROP_GRID_COLUMN_COUNT = EXTRA_PREFIX + ".CropGridColumnCount";
    public static final String EXTRA_CROP_GRID_COLOR = EXTRA_PREFIX + ".CropGridColor";
    public static final String EXTRA_CROP_GRID_STROKE_WIDTH = EXTRA_PREFIX + ".CropGridStrokeWidth";
    public static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
    public static final String EXTRA_STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";
    public static final String EXTRA_UCROP_COLOR_WIDGET_ACTIVE = EXTRA_PREFIX + ".UcropColorWidgetActive";
    public static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarWidgetColor";
    public static final String EXTRA_UCROP_TITLE_TEXT_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarTitleText";
    public static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
    public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";

    public static final String EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT = EXTRA_PREFIX + ".AspectRatioSelectedByDefault";
    public static final String EXTRA_ASPECT_RATIO_OPTIONS = EXTRA_PREFIX + ".AspectRatioOptions";

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns this so calls can be chained; calling it again overwrites both axes.
     */
    public CropOptionBundle setAspectRatio(int x, int y) {
        bundle.putInt(EXTRA_ASPECT_RATIO_X, x);
        bundle.putInt(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /**
     * Set to true to let user resize crop bounds.
     *
     * @param enabled - (true - enabled, false - not)
     */
    public void setFreeStyleCropEnabled(boolean enabled) {
        bundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
    }

    /**
     * Set to true to hide bottom controls.
     *
     * @param hide - (true - hidden, false - shown)
     */
    public void setHideBottomControls(boolean hide) {
        bundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
    }

    /**
     * Set title text view
     *
     * @param text - title text
     */
    public void setToolbarTitle(@Nullable String text) {
        // A null title is stored as null under the key.
        bundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, text);
    }

    /**
     * Set text color and widget color
     *
     * @param color - color for title and widgets
     */
    public void setToolbarWidgetColor(@ColorInt int color) {
        bundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
    }

    /**
     * Set active widget color
     *
     * @param color - [@ColorInt int]
     */
    public void setActiveWidgetColor(@ColorInt int color) {
        bundle.putInt(EXTRA_UCROP_COLOR_WIDGET_ACTIVE, color);
    }

    /**
     * Set status bar color.
     *
     * @param color - [@ColorInt int]
     */
    public void setStatusBarColor(@ColorInt int color) {
        bundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
    }

    /**
     * Set toolbar color
     *
     * @param color - [@ColorInt int]
     */
    public void setToolbarColor(@ColorInt int color) {
        bundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
    }

    /**
     * Set crop frame stroke width.
     *
     * @param width - stroke width in pixels
     */
    public void setCropFrameStrokeWidth(@IntRange(from = 0) int width) {
        bundle.putInt(EXTRA_CROP_FRAME_STROKE_WIDTH, width);
    }

    /**
     * Set crop grid color.
     *
     * @param color - [@ColorInt int] - for crop grid
     */
    public void setCropGridColor(@ColorInt int color) {
        bundle.putInt(EXTRA_CROP_GRID_COLOR, color);
    }

    /**
     * This method sets stroke width for the crop grid.
     *
     * @param width - stroke width of crop grid lines (px)
     */
    public void setCropGridStrokeWidth(@IntRange(from = 0) int width) {
        bundle.putInt(EXTRA_CROP_GRID_STROKE_WIDTH, width);
    }

    /**
     * @param count - crop grid column count
     */
    public void setCropGridColumnCount(@IntRange(from = 0) int count) {
        bundle.putInt(EXTRA_CROP_GRID_COLUMN_COUNT, count);
    }

    /**
     * @param count - crop grid row count
     */
    public void setCropGridRowCount(@IntRange(from = 0) int count) {
        bundle.putInt(EXTRA_CROP_GRID_ROW_COUNT, count);
    }

    /**
     * Set to true to apply grid lines on crop area.
     *
     * @param show - (true - visible, false - invisible)
     */
    public void setShowCropGrid(boolean show) {
        bundle.putBoolean(EXTRA_SHOW_CROP_GRID, show);
    }

    /**
     * Set to true to apply rectangle crop frame.
     *
     * @param show - (true - visible, false - no).
     */
    public void setShowCropFrame(boolean show) {
        bundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
    }

    /**
     * Set crop frame color
     *
     * @param color - [@ColorInt int]
     */
    public void setCropFrameColor(@ColorInt int color) {
        bundle.putInt(EXTRA_CROP_FRAME_COLOR, color);
    }

    /**
     * Set to true if crop shape is oval.
     *
     * @param isOval - (true - oval, false - rectangle)
     */
    public void setOvalDimmedLayer(boolean isOval) {
        bundle.putBoolean(EXTRA_OVAL_DIMMED_LAYER, isOval);
    }

    /**
     * This method sets dimmed color for crop area.
     *
     * @param color - [@ColorInt int]
     */
    public void setDimmedLayerColor(@ColorInt int color) {
        bundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color);
    }

    /**
     * Sets the max size of the drawn bitmap.
     */
    public void setMaxBitmapSize(@IntRange(from = 100) int maxBitmapSize) {
        // The range annotations here and on the other setters are lint hints only; out-of-range
        // values are stored unchanged.
        bundle.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
    }

    /**
     * This method sets transition duration of source image to be fit into crop bounds.
     *
     * @param durationMillis - duration in milliseconds
     */
    public void setImageToCropBoundsAnimDuration(@IntRange(from = 100) int durationMillis) {
        bundle.putInt(EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION, durationMillis);
    }

    /**
     * This method sets multiplier for maximum image scale.
     * It's value must be greater than 1.
     *
     * @param maxScaleMultiplier multiplier
     */
    public void setMaxScaleMultiplier(@FloatRange(from = 1.0, fromInclusive = false) float maxScaleMultiplier) {
        // Value must be above 1.0 (exclusive); as with the int ranges, nothing stops a smaller
        // value at runtime.
        bundle.putFloat(EXTRA_MAX_SCALE_MULTIPLIER, maxScaleMultiplier);
    }

    /**
     * This method sets which gestures of source image are allowed for each tab.
     *
     * @param tabScale       - gestures allowed on the scale tab
     * @param tabRotate      - gestures allowed on the rotate tab
     * @param tabAspectRatio - gestures allowed on the aspect ratio tab
     */
    public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        // Readers take the three values by position, so the order must stay scale, rotate, aspect
        // ratio.
        bundle.putIntArray(EXTRA_ALLOWED_GESTURES, new int[]{tabScale, tabRotate, tabAspectRatio});
    }

    /**
     * This method sets maximum size for result Bitmap.
     *
     * @param width  - the maximum allowed width (in pixels)
     * @param height - the maximum allowed height (in pixels)
     */
    public CropOptionBundle withMaxResultSize(@IntRange(from = 100) int width, @IntRange(from = 100) int height) {
        // Width and height go under separate keys, so both are always written together by this
        // call.
        bundle.putInt(EXTRA_MAX_SIZE_X, width);
        bundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public CropOptionBundle useSourceImageAspectRatio() {
        // Zero on both axes marks the source image's own ratio. This shares keys with
        // setAspectRatio, so whichever of the two runs last decides the stored ratio.
        bundle.putInt(EXTRA_ASPECT_RATIO_X, 0);
        bundle.putInt(EXTRA_ASPECT_RATIO_Y, 0);
        return this;
    }

    /**
     * Method for retrieve the cropped image Uri
     */
    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        // Returns null when the intent carries no output Uri.
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Method for retrieve the crop image resolution ratio
     */
    public static float getOutputCropAspectRatio(@NonNull Intent intent) {
        return intent.getFloatExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, 0f);
    }

    /**
     * Method for retrieve the error when something goes wrong
     */
    @Nullable
    public static Throwable getError(@NonNull Intent result) {
        // Returns null when no error was put; a non-Throwable value under this key throws
        // ClassCastException.
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public void setCompressionFormat(@NonNull Bitmap.CompressFormat format) {
        // Stores the enum constant's name rather than the enum, so the reader must turn it back
        // with valueOf. The name must match a CompressFormat constant.
        bundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
    }

    public void setCompressionQuality(@IntRange(from = 0, to = 100) int compressQuality) {
        bundle.putInt(EXTRA_COMPRESSION_QUALITY, compressQuality);
    }

    /**
     * Set predefined aspect ratio presets to be displayed in the menu.
     *
     * @param selectedByDefault index of preset to be opened by default.
     * @param aspectRatio       list of preset aspect ratios to be available for selection
     */
    public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatio) {
        // Rejects an index past the last option, with Locale.US keeping the numbers in the
        // message in plain ASCII digits. Negative indices are not checked here.
        if (selectedByDefault >= aspectRatio.length) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                    selectedByDefault, aspectRatio.length));
        }
        bundle.putInt(EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, selectedByDefault);
        // putParcelableArrayList takes an ArrayList, so the varargs array is copied into one.
        // Passing no presets stores an empty list.
        bundle.putParcelableArrayList(EXTRA_ASPECT_RATIO_OPTIONS, new ArrayList<>(Arrays.asList(aspectRatio)));
    }


}
