/*
 * Drives CropActivity end to end under Robolectric, starting it with a file path or URI as the
 * imageuri extra. The first test runs for each flow value: it picks the second ratio, saves, and
 * checks for a square crop, a finished screen, and the flow's next screen showing that same
 * bitmap. The second test covers a content URI, bytes that are no image, and saving with nothing
 * cropped.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralriria.selfie.camera.photo.editor_sticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * Encodes a blank bitmap of the given size as JPEG at quality 90, so the decoder gets real
     * image data with known dimensions.
     */
    static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Writes the bytes to a new temp file and returns its plain path, which open passes as
     * imageuri in place of a content URI.
     */
    static String file(byte[] bytes) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }

    private CropActivity open(String uri) {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", uri)).setup().get();
        // Idling the main looper runs the work posted during setup, so the layout and image are in
        // place before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cropsToTheChosenRatioAndOpensTheNextScreen() throws Exception {
        // Runs for both 0 and 1, because typeActivity decides whether save opens EditActivity or
        // ShapeActivity.
        for (int type = 0; type <= 1; type++) {
            BaseActivity.typeActivity = type;
            CropActivity activity = open(file(jpeg(400, 300)));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());

            RecyclerView menu = (RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView);
            assertEquals(12, menu.getAdapter().getItemCount());
            // Position 1 carries item id 2, the 1:1 ratio, so the 400 by 300 photo should crop to
            // a square.
            menu.findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tapped row turns black_02 and the row at position 0 is white, so only the chosen
            // ratio is highlighted.
            assertEquals(activity.getColor(R.color.black_02), ((ColorDrawable) menu.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
            assertEquals(activity.getColor(R.color.white), ((ColorDrawable) menu.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
            activity.findViewById(R.id.saveBtn).performClick();

            Bitmap cropped = BaseActivity.getFinalCropedImage();
            assertEquals(cropped.getWidth(), cropped.getHeight());
            assertTrue(activity.isFinishing());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<? extends EditActivity> screen = type == 1 ? ShapeActivity.class : EditActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            // Builds the next screen from the started intent itself and checks that its single
            // content child shows the identical bitmap, since both screens read it from
            // BaseActivity.
            ViewGroup content = (ViewGroup) Robolectric.buildActivity(screen, next).setup().get().findViewById(android.R.id.content);
            assertSame(cropped, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
        }
    }

    @Test
    public void showsAContentUriPhotoAndHidesTheCropperForAFileThatIsNoImage() throws Exception {
        final Uri photo = Uri.parse("content://com.android.externalstorage.documents/document/photo.jpg");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg(300, 400)));
        CropActivity activity = open(photo.toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());

        // As on a device, bytes that are no image decode to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        activity = open(file("not an image".getBytes()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());

        // Save with nothing cropped closes the screen and opens no editor.
        Bitmap earlier = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        BaseActivity.setFinalCropedImage(earlier);
        activity = open(file("not an image".getBytes()));
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        // The bitmap set earlier is still there, so the failed save did not overwrite
        // BaseActivity's image.
        assertSame(earlier, BaseActivity.getFinalCropedImage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
