/*
 * Base of the app's screens. onCreate sets the layout from getLayoutId(), binds the ButterKnife
 * fields and then calls initViews(). That order matters because binding needs the inflated views
 * and initViews uses the bound fields. onDestroy releases the bindings, and both tips show the
 * same short toast.
 */
package com.norvafen.rooaq.editor.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAd;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AppBaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected void showBanner(FrameLayout container) {
        BannerAd.show(this, container);
    }

    protected void showSuccessTip(View view, String msg) {
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showErrorTip(View view, String msg) {
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
