package com.ralriria.selfie.camera.photo.editor_sticker.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loading options: options for CropActivity's photo, optionsadapter for the thumbnails.
 */
public class Constants {
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().build();
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder().build();
}
