/*
 * Reads a type extra to pick the title and text. Only 0 gives the policy, and 0 is also the
 * default when the extra is absent, so any other value shows the agreement. The top bar's back
 * button finishes the screen.
 */
package com.norvafen.rooaq.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.base.AppBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends AppBaseActivity {

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(policy ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.content)).setText(policy ? R.string.privacy_policy : R.string.user_agreement);
    }
}
