/*
 * Binds each DataModel of the Home tab into item_home: the cover drawable resource goes into the
 * cover image and the name into the title. QuickViewHolder finds the views by id, so item_home
 * must contain both ids.
 */
package com.norvafen.rooaq.editor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.entity.DataModel;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<DataModel, QuickViewHolder> {

    public HomeAdapter(List<DataModel> data) {
        super(data);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_home, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable DataModel item) {
        holder.setImageResource(R.id.cover, item.getCover())
                .setText(R.id.title, item.getName());
    }
}
