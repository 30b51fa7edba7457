/*
 * Lists colour ints for the graffiti palette and remembers one checked position, which starts at
 * the first colour. Each bound item takes its colour as its background and shows the check view
 * only at checkPosition.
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
 * The graffiti colours, the checked one marked.
 */
public class ColorAdapter extends BaseQuickAdapter<Integer, QuickViewHolder> {

    private int checkPosition = 0;

    public ColorAdapter(List<Integer> colors) {
        super(colors);
    }

    /** Checks the colour at position; true when the checked colour changed. */
    public boolean updateCheckPosition(int position) {
        if (position == checkPosition) {
            return false;
        }
        // Both the old and the new position are refreshed, so the old mark disappears and the new
        // one appears; moving from 0 to 2 rebinds items 0 and 2.
        int old = checkPosition;
        checkPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }

    public int getCheckData() {
        // Needs a non-empty list, because position 0 is read even when nothing was tapped.
        return getItems().get(checkPosition);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_color, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Integer item) {
        holder.setBackgroundColor(R.id.color, item)
                .setVisible(R.id.check, position == checkPosition);
    }
}
