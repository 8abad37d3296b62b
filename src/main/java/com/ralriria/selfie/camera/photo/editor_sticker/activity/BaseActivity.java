package com.ralriria.selfie.camera.photo.editor_sticker.activity;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Base of the app's screens. Holds what one screen hands on to the next: the chosen flow
 * (typeActivity: 1 for Shape, 0 for Edit) and the cropped image.
 */
public class BaseActivity extends Activity {
    public static int typeActivity = 0;
    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
