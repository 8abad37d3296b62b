/*
 * Tests Ads with plain Robolectric activities, reading its private static counter
 * countClickIntertitial by reflection. The first test expects the counter at 1 after the class
 * form, then 2, 3 and back to 1 over three activity calls, each of which finishes its activity.
 * The second test expects the intent form and the class form each to start their target.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralriria.selfie.camera.photo.editor_sticker.activity.EditActivity;
import com.ralriria.selfie.camera.photo.editor_sticker.activity.ShapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The static field is read with a null target, so the value is shared by every Ads instance.
     */
    private static int count() throws Exception {
        Field field = Ads.class.getDeclaredField("countClickIntertitial");
        field.setAccessible(true);
        return field.getInt(null);
    }

    @Test
    public void theThirdCallAfterAResetShowsTheAdAndEveryCallFinishesTheActivity() throws Exception {
        Ads ads = new Ads(Robolectric.setupActivity(Activity.class));
        ads.showInterstitial(EditActivity.class);
        assertEquals(1, count());
        for (int call = 1; call <= 3; call++) {
            Activity activity = Robolectric.setupActivity(Activity.class);
            ads.showInterstitial(activity);
            assertTrue(activity.isFinishing());
            // Example: activity calls 1 and 2 raise the count to 2 and 3, and call 3 sets it back
            // to 1.
            assertEquals(call == 3 ? 1 : call + 1, count());
        }
    }

    @Test
    public void theIntentAndClassFormsStartTheirTargetOnceTheAdCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Ads ads = new Ads(activity);
        ads.showInterstitial(new Intent(activity, ShapeActivity.class));
        assertEquals(ShapeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
