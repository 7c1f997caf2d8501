/*
 * Shared constants: app name, selected-image bundle key, frame height and width, request code and
 * image size.
 */
package com.SoltaNia.Makeup.utility;

public interface Constants {
    String APP_NAME = "Makeup Editor";

    String SELECTED_IMAGES = "SELECTED_IMAGES";

    public static final int FRAME_PURIKURA_HEIGHT = 700;
    public static final int FRAME_PURIKURA_WIDTH = 500;

    public static final int MULTI_IMAGE_SELECT = 1001;

    int IMAGE_SIZE = 1000;

}
