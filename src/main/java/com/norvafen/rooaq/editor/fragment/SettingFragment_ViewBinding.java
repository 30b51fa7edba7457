/*
 * Connects SettingFragment to its layout. It assigns the top bar field and gives the feedback,
 * policy and layoutPrivacy views a click listener that forwards the tapped view to viewClick,
 * where its id selects the action. Every lookup is required, so a layout missing any of these ids
 * throws during construction.
 */
package com.norvafen.rooaq.editor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvafen.rooaq.editor.R;

public class SettingFragment_ViewBinding implements Unbinder {

    public SettingFragment_ViewBinding(SettingFragment fragment, View source)
    {
        super();

        fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        View view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        // Butterknife's debouncing listener drops further clicks until the main thread has handled
        // one more message. A quick double tap, even across the three views, reaches viewClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
            fragment.viewClick(view); }
        });

        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                fragment.viewClick(view); }
        });

        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                fragment.viewClick(view); }
        });
    }

    @Override public void unbind() {

    }
}
