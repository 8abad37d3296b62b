/*
 * Callback that receives the tapped sticker view and its adapter position in the list.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    public void onItemClick(View v, int position);
}
