package com.ralriria.selfie.camera.photo.editor_sticker.activity;

/**
 * The Shape flow's screen after the crop (typeActivity 1): shows the cropped image as EditActivity
 * does, under its own title.
 */
public class ShapeActivity extends EditActivity {
}
