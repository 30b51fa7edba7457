/*
 * Binds the tiles of the Tools tab. The list holds drawable resource ids, and each tile's word is
 * read by position from a string array.
 */
package com.norvafen.rooaq.editor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.norvafen.rooaq.editor.R;

import java.util.List;

/**
 * The Tools tab's tiles: each image with its word from R.array.menu_titles.
 */
public class MenuAdapter extends BaseQuickAdapter<Integer, QuickViewHolder> {

    public MenuAdapter(List<Integer> data) {
        super(data);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_menu, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Integer item) {
        // The titles array matches the list by position alone. It must be in the same order and at
        // least as long as the list, and it is fetched anew on every bind.
        holder.setImageResource(R.id.icon, item)
                .setText(R.id.title, getContext().getResources().getStringArray(R.array.menu_titles)[position]);
    }
}
