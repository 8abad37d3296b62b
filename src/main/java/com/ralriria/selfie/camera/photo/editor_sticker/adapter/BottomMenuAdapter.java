/*
 * Feeds a RecyclerView with one icon cell per BottomMenuModel and keeps a single highlighted cell.
 * A tap first reports the holder's position to the listener, then stores that position in pos and
 * rebinds every row. onBindViewHolder then paints the matching row dark and every other row white.
 * setSel moves the highlight from outside without a tap.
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

import com.ralriria.selfie.camera.photo.editor_sticker.Interface.bottomMenuItemClickListener;
import com.ralriria.selfie.camera.photo.editor_sticker.R;
import com.ralriria.selfie.camera.photo.editor_sticker.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {

    private List<BottomMenuModel> BottomMenuList;
    Context context;
    bottomMenuItemClickListener listener;
    /**
     * Index of the highlighted row; -1 matches no position, so every row starts white.
     */
    int pos = -1;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // The click listener is attached once per holder, not per bind, so it reads the holder's
        // current position at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before pos is updated, so during the callback pos still holds
                // the previous selection.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // A full refresh is used because both the old and the new highlighted rows need
                // rebinding.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        // Both branches set a color, so a recycled view never keeps the highlight of the row it
        // showed before.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Any int is accepted; a value outside 0..size-1, such as -1, clears the highlight because no
     * position matches it.
     */
    public void setSel(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return BottomMenuList.size();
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
}
