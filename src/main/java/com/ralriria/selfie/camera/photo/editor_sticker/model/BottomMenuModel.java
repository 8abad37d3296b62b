package com.ralriria.selfie.camera.photo.editor_sticker.model;

/**
 * One entry of the bottom menu: its icon (a drawable id) and the id that CropActivity's switch reads.
 */
public class BottomMenuModel {
    private int image;
    private int itemId;

    public BottomMenuModel(int image, int itemId) {
        this.image = image;
        this.itemId = itemId;
    }

    public int getImage() {
        return image;
    }

    public int getItemId() {
        return itemId;
    }
}
