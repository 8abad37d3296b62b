/*
 * Supplies the bottom menu entries: getBottomMenuCropList pairs each crop icon with an item id
 * counted from 1 in array order.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.model;

import android.content.Context;

import com.ralriria.selfie.camera.photo.editor_sticker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom menus' entries.
 */
public class MenuLoad {
    public MenuLoad(Context context) {
    }

    /**
     * The crop ratios in the order of CropActivity's ids: 1 free, then 1:1, 2:1, 3:2, 2:3, 4:3, 5:4,
     * 4:5, 7:5, 5:7, 16:9 and 9:16.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        int[] icons = {R.drawable.crop_free, R.drawable.crop_1_1, R.drawable.crop_2_1, R.drawable.crop_3_2,
                R.drawable.crop_2_3, R.drawable.crop_4_3, R.drawable.crop_5_4, R.drawable.crop_4_5,
                R.drawable.crop_7_5, R.drawable.crop_5_7, R.drawable.crop_16_9, R.drawable.crop_9_16};
        List<BottomMenuModel> list = new ArrayList<BottomMenuModel>();
        // Each id is the position plus one: crop_free gets 1, crop_1_1 gets 2 and crop_9_16 gets
        // 12, so reordering the icons renumbers the ids that CropActivity switches on.
        for (int i = 0; i < icons.length; i++) {
            list.add(new BottomMenuModel(icons[i], i + 1));
        }
        return list;
    }
}
