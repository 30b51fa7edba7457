/*
 * Stand-in for the cropper's ratio list (not in the served cropper): free and a few fixed ratios,
 * the chosen one in the given colour.
 */
package com.edmodo.cropper.g;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface a {
        void a(com.edmodo.cropper.i.a model);
    }

    private final com.edmodo.cropper.i.a[] ratios = {new com.edmodo.cropper.i.a("自由", 0, 0),
            new com.edmodo.cropper.i.a("1:1", 1, 1), new com.edmodo.cropper.i.a("3:4", 3, 4),
            new com.edmodo.cropper.i.a("4:3", 4, 3), new com.edmodo.cropper.i.a("9:16", 9, 16),
            new com.edmodo.cropper.i.a("16:9", 16, 9)};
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 32, 32, 32);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(ratios[position].getName());
        view.setTextColor(position == checked ? checkedColor : Color.GRAY);
        view.setOnClickListener(v -> {
            checked = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) {
                listener.a(ratios[checked]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratios.length;
    }
}
