/*
 * Shows the stickers from ResourceLists.getIcons() as images in an item layout chosen by the
 * caller, so one adapter can serve panels with different layouts. Any layoutId given must contain
 * a view with the id sticker, which receives each drawable resource.
 */
package com.norvafen.rooaq.editor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.util.ResourceLists;

/**
 * The sticker panel: one item of the given layout for each sticker.
 */
public class StickerAdapter extends BaseQuickAdapter<Integer, QuickViewHolder> {

    private final int layoutId;

    public StickerAdapter(int layoutId) {
        super(ResourceLists.getIcons());
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(layoutId, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Integer item) {
        holder.setImageResource(R.id.sticker, item);
    }
}
