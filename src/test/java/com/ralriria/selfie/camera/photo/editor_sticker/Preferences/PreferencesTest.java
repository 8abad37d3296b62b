/*
 * Exercises the preference store and the package check inside a real MainActivity under
 * Robolectric. The first test sends a 30 by 20 bitmap through serializeBitmap and back through
 * deserializeBitmap and expects null back for null input. It then removes one of two files in
 * prefFile by key and clears the folder. The second test expects cameraAllowed to finish an
 * activity of this app.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.ralriria.selfie.camera.photo.editor_sticker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void theStoreKeepsBitmapsAsPngAndRemovesAndClearsItsFiles() throws Exception {
        AISPreference store = AISPreference.getInstance(activity);
        Bitmap bitmap = store.deserializeBitmap(store.serializeBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        assertNull(store.deserializeBitmap(null));

        assertTrue(new File(AISPreference.prefFile, "a.txt").createNewFile());
        assertTrue(new File(AISPreference.prefFile, "b.txt").createNewFile());
        // Keys are given without the .txt ending, and a key with no file, such as absent, must
        // leave the other files in place.
        store.remove("a", "absent");
        assertArrayEquals(new String[]{"b.txt"}, AISPreference.prefFile.list());
        store.clear();
        assertEquals(0, AISPreference.prefFile.list().length);
    }

    @Test
    public void thePackageCheckFinishesAnActivityOfThisApp() {
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
