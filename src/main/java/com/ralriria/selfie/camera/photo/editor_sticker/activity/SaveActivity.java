package com.ralriria.selfie.camera.photo.editor_sticker.activity;

/**
 * Holds the rate prompt's state, written by CalledClass; nothing starts this as a screen.
 */
public class SaveActivity extends BaseActivity {
    public static int rate_type = 0;
}
