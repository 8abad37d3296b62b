package com.ralriria.selfie.camera.photo.editor_sticker.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the image that CropActivity cropped. ShapeActivity shows it the same way.
 */
public class EditActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BaseActivity.getFinalCropedImage());
        setContentView(imageView);
    }
}
