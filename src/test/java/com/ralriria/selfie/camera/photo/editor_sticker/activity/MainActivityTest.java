/*
 * Checks MainActivity's pick flow through a Robolectric ShadowActivity, which records started
 * intents instead of launching them and can feed results back. Shape must set typeActivity to 1
 * and start an ACTION_GET_CONTENT pick, and an OK result with a content URI must start
 * CropActivity with that URI as the imageuri string. Edit must then set 0, and a cancelled result
 * with null data must start nothing and leave the screen open.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralriria.selfie.camera.photo.editor_sticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void shapeThenAPickedPhotoOpensTheCropScreenAndACancelledPickStays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.shapeBtn).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals(1, BaseActivity.typeActivity);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));

        activity.findViewById(R.id.editBtn).performClick();
        assertEquals(0, BaseActivity.typeActivity);
        // The pick intent just started is handed back so that receiveResult can match the result
        // to its request code.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
