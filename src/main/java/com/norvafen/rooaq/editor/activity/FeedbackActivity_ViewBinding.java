package com.norvafen.rooaq.editor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvafen.rooaq.editor.R;

/**
 * Binds the three fields and the submit click. Each lookup carries a string naming the field or
 * method it serves.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = c.c(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // Only btnSubmit gets a listener. It forwards the clicked view, whose id onViewClick
        // checks.
        c.b(source, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

}
