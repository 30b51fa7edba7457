/*
 * Stand-in for the cropper's ratio list (not in the served cropper): free and a few fixed ratios,
 * the chosen one shown in the given colour.
 */
package com.edmodo.cropper.g;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface a {
        void a(com.edmodo.cropper.i.a model);
    }

    private final List<com.edmodo.cropper.i.a> ratios = Arrays.asList(
            new com.edmodo.cropper.i.a("自由", 0, 0),
            new com.edmodo.cropper.i.a("1:1", 1, 1),
            new com.edmodo.cropper.i.a("3:4", 3, 4),
            new com.edmodo.cropper.i.a("4:3", 4, 3),
            new com.edmodo.cropper.i.a("9:16", 9, 16),
            new com.edmodo.cropper.i.a("16:9", 16, 9));
    private int checkedColor = Color.BLUE;
    private int checked;
    private a listener;

    /** The colour of the chosen ratio. */
    public void h(int color) {
        checkedColor = color;
    }

    public void i(a listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(ratios.get(position).getName());
        view.setTextColor(position == checked ? checkedColor : Color.WHITE);
        view.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            notifyItemChanged(checked);
            checked = index;
            notifyItemChanged(index);
            if (listener != null) {
                listener.a(ratios.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
