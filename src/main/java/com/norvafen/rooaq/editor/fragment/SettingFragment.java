/*
 * Settings screen that sets the top bar title and sends taps on three views to the feedback and
 * privacy screens. Clicks reach viewClick through the matching binding class.
 */
package com.norvafen.rooaq.editor.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.activity.FeedbackActivity;
import com.norvafen.rooaq.editor.activity.PrivacyActivity;
import com.norvafen.rooaq.editor.common.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar) QMUITopBarLayout topBar;

    @Override protected int getLayoutId() { return R.layout.fragment_setting_ui; }

    @Override
    protected void initViews()
    {
        topBar.setTitle("我的");
    }

    @OnClick({ R.id.policy, R.id.layoutPrivacy, R.id.feedback })
    public void viewClick(View view)
    {
        // The switch needs R.id values that are compile-time constants. An id not listed falls
        // through with no action.
        int id = view.getId();

        switch(id)
        {
            // 问题反馈
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

            // Both privacy entries open PrivacyActivity and differ only in the integer passed: 1
            // here and 0 for layoutPrivacy.
            case R.id.policy:
                PrivacyActivity.launch(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.launch(getContext(), 0);
                break;
        }
    }
}
