/*
 * Renders both sticker adapters inside MainActivity under Robolectric and checks that each item
 * shows its asset. NAMES and COLOURS pair up by index: the item at position i must show a bitmap
 * whose top-left pixel is COLOURS[i]. The menu test also taps the middle row and checks the
 * callback and highlight, and the grid test checks that each cell's image view is tagged with its
 * name.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralriria.selfie.camera.photo.editor_sticker.Interface.stickersMenuItemClickListener;
import com.ralriria.selfie.camera.photo.editor_sticker.R;
import com.ralriria.selfie.camera.photo.editor_sticker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private static final List<String> NAMES = Arrays.asList("shape1.png", "shape2.png", "shape3.png");
    private static final int[] COLOURS = {0xFF7B1FA2, 0xFF0097A7, 0xFFFBC02D};
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /** Waits for the image loader's threads, then checks that each view shows its asset. */
    private static void assertShowsTheAssets(ImageView... views) throws InterruptedException {
        for (int i = 0; i < views.length; i++) {
            // Polls up to 200 rounds of 20 ms, about 4 seconds per view, idling the main looper
            // each round so that results posted from loader threads reach the view. A view still
            // empty after that fails with a null pointer at the cast.
            for (int wait = 0; wait < 200 && views[i].getDrawable() == null; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(COLOURS[i], ((BitmapDrawable) views[i].getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void theStickerMenuShowsEachThumbnailAndHighlightsTheTappedRow() throws Exception {
        final List<Integer> tapped = new ArrayList<Integer>();
        RecyclerView menu = new RecyclerView(activity);
        // Orientation 0 is horizontal, without reversed layout.
        menu.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        menu.setAdapter(new StickersMenuAdapter(activity, NAMES, new stickersMenuItemClickListener() {
            public void onItemClick(View v, int p) {
                tapped.add(p);
            }
        }));
        activity.setContentView(menu);
        // Idling lets the RecyclerView lay out and bind its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView[] thumbnails = new ImageView[NAMES.size()];
        for (int i = 0; i < thumbnails.length; i++) {
            thumbnails[i] = (ImageView) menu.getChildAt(i).findViewById(R.id.iv_image);
        }
        assertShowsTheAssets(thumbnails);

        // After a tap on row 1, the callback must have received exactly position 1. Only that row
        // takes Stickers_Background, while the other rows stay white.
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), tapped);
        for (int i = 0; i < NAMES.size(); i++) {
            int colour = activity.getColor(i == 1 ? R.color.Stickers_Background : R.color.white);
            assertEquals(colour, ((ColorDrawable) menu.getChildAt(i).getBackground()).getColor());
        }
    }

    @Test
    public void theStickerGridShowsACellForEachNameTaggedWithIt() throws Exception {
        // The loader singleton is initialised with its default configuration before the grid
        // adapter is built.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setpath("shape_blur_thumb");
        adapter.addList(NAMES);
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        // Three names must give exactly three grid cells.
        assertEquals(NAMES.size(), grid.getChildCount());
        ImageView[] cells = new ImageView[NAMES.size()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = (ImageView) grid.getChildAt(i).findViewById(R.id.ivSticker);
            assertEquals(NAMES.get(i), cells[i].getTag());
        }
        assertShowsTheAssets(cells);
    }
}
