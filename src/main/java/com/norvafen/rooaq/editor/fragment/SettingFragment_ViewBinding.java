package com.norvafen.rooaq.editor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvafen.rooaq.editor.R;

public class SettingFragment_ViewBinding implements Unbinder {

    public SettingFragment_ViewBinding(SettingFragment fragment, View source)
    {
        super();

        fragment.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        View view = c.b(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new b() {
            @Override public void a(View view) {
            fragment.viewClick(view); }
        });

        view = c.b(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new b() {
            @Override public void a(View view) {
                fragment.viewClick(view); }
        });

        view = c.b(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new b() {
            @Override public void a(View view) {
                fragment.viewClick(view); }
        });
    }

    @Override public void unbind() {

    }
}
