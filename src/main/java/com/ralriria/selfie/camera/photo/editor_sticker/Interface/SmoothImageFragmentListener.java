/*
 * Callback contract for two float slider values and the start and end of an edit.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.Interface;

public interface SmoothImageFragmentListener {
    public void onSmoothChanged(float f);
    public void onWhiteChanged(float f);
    public void OnEditCompleted();
    public void onEditStarted();
}
