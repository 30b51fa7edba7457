/*
 * Shows the DataModel.getData() entries in a two-column grid and plays a tapped entry in
 * SimplePlayer. A tap only records the entry in selectedItem and calls requestAction(). The launch
 * happens in openSelectedItem(), which reads that field and then clears it, so selectedItem is a
 * one-shot handoff between the two methods.
 */
package com.norvafen.rooaq.editor.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.activity.SimplePlayer;
import com.norvafen.rooaq.editor.adapter.HomeAdapter;
import com.norvafen.rooaq.editor.base.ActionFragment;
import com.norvafen.rooaq.editor.decoration.GridSpaceItemDecoration;
import com.norvafen.rooaq.editor.entity.DataModel;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends ActionFragment {

    @BindView(R.id.list) RecyclerView list;

    private HomeAdapter adapter;
    /**
     * Set by a tap and cleared by openSelectedItem(); null means there is nothing to open.
     */
    private DataModel selectedItem;

    private void setupList()
    {
        adapter = new HomeAdapter(DataModel.getData());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The span count of 2 matches the layout manager, and both spacings are 14 dp converted to
        // pixels for the screen density.
        list.addItemDecoration(new GridSpaceItemDecoration(2,
                QMUIDisplayHelper.dp2px(getContext(), 14),
                QMUIDisplayHelper.dp2px(getContext(), 14)));
        list.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClicked(adapter1, view, position));
    }

    private void onItemClicked(com.chad.library.adapter4.BaseQuickAdapter adapter1, View view, int position) {
        selectedItem = adapter.getItem(position);

        requestAction();
    }

    @Override protected int getLayoutId() { return R.layout.fragment_home_ui; }

    @Override protected void initViews() { setupList(); }

    @Override
    protected void openSelectedItem() {
        // The check and the reset run on the list's message queue. The field is nulled even when
        // it was already null, so calling this again without a new tap launches nothing.
        list.post(new Runnable() {
            @Override
            public void run() {
                if(selectedItem != null)
                {
                    SimplePlayer.launch(getContext(), selectedItem.getName(), selectedItem.getContent());
                }

                selectedItem = null;
            }
        });
    }

}
