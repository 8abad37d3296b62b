/*
 * Lists asset thumbnails in a RecyclerView and highlights the tapped one. A tap reports the
 * position to the listener, stores it in pos and refreshes all rows, so the bind step paints that
 * row with the sticker background color and the rest white. The asset folder is chosen on every
 * bind from the flag_frame_shape string resource: "frame", "shape" or "overlay". The path,
 * pathOverlay and pathOverlayMask fields are only stored and handed back to callers; binding never
 * reads them.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralriria.selfie.camera.photo.editor_sticker.Interface.stickersMenuItemClickListener;
import com.ralriria.selfie.camera.photo.editor_sticker.R;
import com.ralriria.selfie.camera.photo.editor_sticker.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {

    private List<String> StickersMenuList;
    Context context;
    stickersMenuItemClickListener listener;
    /**
     * -1 matches no adapter position, so nothing is highlighted until a tap or setSel.
     */
    int pos = -1;
    private ImageLoader imageLoader;

    String path;

    String pathOverlay, pathOverlayMask;

    /**
     * Shared display options from Constants, also used by stickerItemsAdapter, so thumbnails load
     * with the same settings in both.
     */
    DisplayImageOptions options = Constants.optionsadapter;

    public StickersMenuAdapter(Context context, List<String> StickersMenuList, stickersMenuItemClickListener listener) {
        this.StickersMenuList = StickersMenuList;
        this.context = context;
        this.listener = listener;

        // ImageLoader is a process-wide singleton; it is initialised here with the default
        // configuration before any displayImage call made during binding.
        imageLoader = ImageLoader.getInstance();

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));


    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before pos changes, so it still sees the previous
                // selection in pos.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {

        // The resource is read again on each bind. A value other than the three words loads
        // nothing, so a recycled view keeps whatever thumbnail it last showed.
        if (context.getString(R.string.flag_frame_shape).equals("frame")) {
            imageLoader.displayImage("assets://mask/type2/" + StickersMenuList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("shape")) {
            imageLoader.displayImage("assets://shape_blur_thumb/" + StickersMenuList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("overlay")) {
            imageLoader.displayImage("assets://overlay_thumb/" + StickersMenuList.get(position), holder.imageView, options);
        }


        // Both branches set a color so recycled views drop a stale highlight.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    public void setSel(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return StickersMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_bg = (RelativeLayout) itemView.findViewById(R.id.iv_bg);

        }
    }

    /**
     * Only stored here; thumbnail URIs are built from the flag resource, not from this value.
     */
    public void setpath(String path) {
        this.path = path;
    }

    public void setpathOverlay(String pathOverlay) {
        this.pathOverlay = pathOverlay;
    }

    public void setpathOverlayMask(String pathOverlayMask) {
        this.pathOverlayMask = pathOverlayMask;
    }

    public String getpathOverlay() {
        return pathOverlay;
    }

    public String getpathOverlayMask() {
        return pathOverlayMask;
    }

    /**
     * Returns the adapter's own list, so a caller's edits change what is shown, but only after a
     * notify call.
     */
    public List<String> getList() {
        return StickersMenuList;
    }
}
