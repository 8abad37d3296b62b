package com.ralriria.selfie.camera.photo.editor_sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralriria.selfie.camera.photo.editor_sticker.R;
import com.ralriria.selfie.camera.photo.editor_sticker.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<String> items;
    int pos;

    String path;

    DisplayImageOptions options = Constants.optionsadapter;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No init call here, so the ImageLoader singleton must already be initialised before the
        // first getView.
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * items is null until addList has been called, so this throws NullPointerException before
     * then.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row; the item is found through
     * getList or the ImageView tag instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        View v = row;

        // Inflates only when no view is offered for reuse; a reused view already carries its
        // ViewHolder in its tag.
        if (v == null) {
            ViewHolder holder = new ViewHolder();

            v = inflater.inflate(R.layout.sticker_item, null);

            holder.image = (ImageView) v.findViewById(R.id.ivSticker);

            v.setTag(holder);
        }
        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));

        ViewHolder holder = (ViewHolder) v.getTag();

        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        // The file name rides on the ImageView so a click handler can read which sticker the row
        // shows.
        holder.image.setTag(items.get(position));

        return v;
    }

    static class ViewHolder {
        public ImageView image;
    }

    /**
     * No notifyDataSetChanged here, so a visible list is not redrawn until something else
     * refreshes it.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    /**
     * Replaces the contents with a copy of fileNames and refreshes. Later changes to the argument
     * list do not reach the adapter.
     */
    public void addList(List<String> fileNames) {
        // A non-empty list is cleared and reused; a null or empty one is replaced by a new list,
        // so a reference obtained earlier from getList may stop being the one in use.
        if (items != null && items.size() > 0)
            items.clear();
        else {
            items = new ArrayList<String>();
        }
        items.addAll(fileNames);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int position) {
        this.pos = position;
    }
}
