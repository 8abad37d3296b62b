package com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme;

/**
 * Base for the app's rating listeners.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {
}
