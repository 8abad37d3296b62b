/*
 * Shows the picture named by the "imageuri" intent extra inside a crop view, lets the user pick a
 * free or fixed aspect ratio from a horizontal bottom menu, and passes the cropped bitmap on.
 * onCreate first runs initCrop, which builds the menu and binds the views, then loads the image
 * synchronously and hands it to setCropLayout, which sizes the crop area once layout is done. On
 * save, the crop is stored through BaseActivity.setFinalCropedImage, and the next screen is
 * started through the interstitial ad helper before this activity finishes. That screen is
 * ShapeActivity or EditActivity, depending on BaseActivity.typeActivity.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralriria.selfie.camera.photo.editor_sticker.Interface.bottomMenuItemClickListener;
import com.ralriria.selfie.camera.photo.editor_sticker.R;
import com.ralriria.selfie.camera.photo.editor_sticker.adapter.BottomMenuAdapter;
import com.ralriria.selfie.camera.photo.editor_sticker.app.Ads;
import com.ralriria.selfie.camera.photo.editor_sticker.constants.Constants;
import com.ralriria.selfie.camera.photo.editor_sticker.model.BottomMenuModel;
import com.ralriria.selfie.camera.photo.editor_sticker.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends BaseActivity {
    private RecyclerView BottomMenuRecyclerView;
    private Ads ads;
    ImageView btnClose;
    ImageView btnSave;
    LinearLayoutManager horizontalLayoutManager;
    private ImageLoader imageLoader;
    CropImageView iv_cropimage;
    RelativeLayout main_layout;
    private BottomMenuAdapter mbottomMenuAdapter;
    /**
     * Full-size image as loaded. It is null when loading fails, and save then treats that as
     * nothing to crop.
     */
    Bitmap origBitmap;
    private RelativeLayout ration_16_9;
    private RelativeLayout ration_1_1;
    private RelativeLayout ration_3_2;
    private RelativeLayout ration_9_16;
    private RelativeLayout ration_free;
    RelativeLayout rl_cropper_layout;
    RelativeLayout rl_cropresize;
    /**
     * Shared display options from Constants, used for whichever synchronous load runs.
     */
    public DisplayImageOptions options = Constants.options;
    /**
     * Filled by loadMenu; the listener reads item ids from it by adapter position, so list order
     * must match the adapter.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        public void onItemClick(View view, int position) {
            // Scrolls so the tapped item sits centred. The offset is half the list width minus
            // half the item width; for example, 1080 and 200 give 540 - 100 = 440.
            CropActivity.this.horizontalLayoutManager.scrollToPositionWithOffset(CropActivity.this.BottomMenuRecyclerView.getChildPosition(view), (CropActivity.this.BottomMenuRecyclerView.getWidth() / 2) - (view.getWidth() / 2));
            // Id 1 frees the crop ratio, ids 2 to 12 fix it to the given width:height pair, and
            // any other id leaves the crop unchanged.
            switch (CropActivity.this.BottomMenuList.get(position).getItemId()) {
                case 1:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(false);
                    return;
                case 2:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(1, 1);
                    return;
                case 3:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(2, 1);
                    return;
                case 4:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(3, 2);
                    return;
                case 5:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(2, 3);
                    return;
                case 6:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(4, 3);
                    return;
                case 7:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(5, 4);
                    return;
                case 8:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(4, 5);
                    return;
                case 9:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(7, 5);
                    return;
                case 10:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(5, 7);
                    return;
                case 11:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(16, 9);
                    return;
                case 12:
                    CropActivity.this.iv_cropimage.setFixedAspectRatio(true);
                    CropActivity.this.iv_cropimage.setAspectRatio(9, 16);
                    return;
                default:
                    return;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initCrop, which looks up views in this layout; initCrop
        // must come before the listeners below, which use btnSave and btnClose.
        setContentView(R.layout.activity_crop);
        initCrop();
        this.ads = new Ads(getApplicationContext());
        // imageLoader is assigned in initCrop, so it must be set before this line; init configures
        // the shared loader before the synchronous loads below.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        this.btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no photo loaded the crop view has no image to crop from.
                if (CropActivity.this.origBitmap == null || CropActivity.this.iv_cropimage.getCroppedImage() == null) {
                    CropActivity.this.finish();
                    return;
                }
                // getCroppedImage is called again here, and the crop view holds the scaled
                // preview, so the stored bitmap is cut from the preview size and not from
                // origBitmap.
                BaseActivity.setFinalCropedImage(CropActivity.this.iv_cropimage.getCroppedImage());
                // typeActivity 1 leads to ShapeActivity; any other value leads to EditActivity.
                Intent intent = BaseActivity.typeActivity == 1 ? new Intent(CropActivity.this, ShapeActivity.class) : new Intent(CropActivity.this, EditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The ads helper is given the intent to launch, and finish follows at once so that
                // Back does not return to the crop screen.
                CropActivity.this.ads.showInterstitial(intent);
                CropActivity.this.finish();
            }
        });
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CropActivity.this.finish();
            }
        });
        String uri = getIntent().getStringExtra("imageuri");
        if (uri.contains("content")) {
            // loadImageSync blocks the calling thread, here the main thread, until the image is
            // decoded.
            this.origBitmap = this.imageLoader.loadImageSync(uri, this.options);
        } else {
            this.origBitmap = this.imageLoader.loadImageSync("file://" + uri, this.options);
        }
        setCropLayout(this.origBitmap);
    }

    private void setCropLayout(final Bitmap bmp) {
        // A null bitmap leaves the cropper hidden, and save then only finishes the activity.
        if (bmp != null) {
            // Posting defers the sizing until main_layout has been measured; before layout, its
            // width and height read as zero.
            this.main_layout.post(new Runnable() {
                public void run() {
                    int height;
                    int width;
                    // The image is fitted inside main_layout by comparing aspect ratios. If the
                    // layout is relatively wider, the height fills it; otherwise the width does.
                    // For example, a 1080x1600 layout and a 4000x3000 bitmap give 1080 wide and
                    // 3000*1080/4000 = 810 high.
                    if ((float) CropActivity.this.main_layout.getWidth() / CropActivity.this.main_layout.getHeight() > (float) bmp.getWidth() / bmp.getHeight()) {
                        height = CropActivity.this.main_layout.getHeight();
                        width = (bmp.getWidth() * height) / bmp.getHeight();
                    } else {
                        width = CropActivity.this.main_layout.getWidth();
                        height = (bmp.getHeight() * width) / bmp.getWidth();
                    }
                    // The preview is built at exactly the fitted size, so the crop view shows the
                    // image with no further scaling; filter false uses nearest-neighbour sampling.
                    Bitmap preview = Bitmap.createScaledBitmap(bmp, width, height, false);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    // rl_cropresize gets the fitted size and is centred, so the crop frame lines
                    // up with the image bounds.
                    CropActivity.this.rl_cropresize.setLayoutParams(layoutParams);
                    CropActivity.this.iv_cropimage.setImageBitmap(preview);
                    CropActivity.this.rl_cropper_layout.setVisibility(View.VISIBLE);
                    // Raises the cropper above sibling views in main_layout so it is drawn on top.
                    CropActivity.this.rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        // loadMenu runs before the views below are bound; its listener only fires on taps, by
        // which time those views exist.
        loadMenu();
        this.imageLoader = ImageLoader.getInstance();
        this.iv_cropimage = (CropImageView) findViewById(R.id.iv_cropview);
        this.main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        this.rl_cropper_layout = (RelativeLayout) findViewById(R.id.rl_cropper_layout);
        this.btnClose = (ImageView) findViewById(R.id.closeBtn);
        this.btnSave = (ImageView) findViewById(R.id.saveBtn);
        this.rl_cropresize = (RelativeLayout) findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        this.BottomMenuRecyclerView = (RecyclerView) findViewById(R.id.BottomMenuRecycleView);
        // The adapter is given the same list instance, so the items added below appear after
        // notifyDataSetChanged.
        this.mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), this.BottomMenuList, this.listener);
        this.horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.BottomMenuRecyclerView.setLayoutManager(this.horizontalLayoutManager);
        this.BottomMenuRecyclerView.setAdapter(this.mbottomMenuAdapter);
        this.BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        this.mbottomMenuAdapter.notifyDataSetChanged();
    }

    private Uri getImageUri(Context applicationContext, Bitmap source) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into the device media store titled "Title" and parses the returned
        // string into a Uri; the JPEG bytes written above are not part of that insert.
        return Uri.parse(MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), source, "Title", null));
    }
}
