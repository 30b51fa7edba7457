/*
 * Shows a feedback form with a text box and submit button, and its fields are filled by
 * FeedbackActivity_ViewBinding. Submitting only shows a success tip, clears the text and closes
 * the screen; none of the shown code sends the text anywhere.
 */
package com.norvafen.rooaq.editor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.base.AppBaseActivity;

public class FeedbackActivity extends AppBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈");
        // The right-hand top-bar button uses the back icon and simply finishes the activity.
        topBar.addRightImageButton(R.mipmap.icon_back, R.id.top_bar_right_image)
                .setOnClickListener(this::onBackClick);
        showBanner(bannerView);
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {

            // The tip is anchored to the text box, and finish() follows right after it.
            showSuccessTip(etContent, "提交成功");
            etContent.setText("");
            finish();

        }
    }
}
