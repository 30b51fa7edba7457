package com.norvafen.rooaq.editor.util;

import android.app.Activity;

import g.b.a.d_2;
import g.b.a.j_2;

import java.util.List;

public class PermissionUtils {

    public static void requestPermissions(final Activity activity, final GrantedCallback callback, String... permissions) {
        j_2.j(activity)
                .e(permissions)
                .f(new d_2() {
                    @Override
                    public void a(List<String> permissions1, boolean allGranted) {
                        if (allGranted) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        } else {
                            showSettingsDialog(activity, permissions1);
                        }
                    }

                    @Override
                    public void b(List<String> permissions, boolean doNotAskAgain) {
                        showSettingsDialog(activity, permissions);
                    }
                });
    }

    private static void showSettingsDialog(Activity activity, List<String> permissions) {
        com.qmuiteam.qmui.widget.dialog.b.a builder = new com.qmuiteam.qmui.widget.dialog.b.a(activity);
        builder.z("未授予相关权限，功能无法正常使用，是否跳转应用管理权限？")
                .c("否", (dialog, index) -> dialog.dismiss())
                .c("是", (dialog, index) -> {
                    dialog.dismiss();
                    j_2.h(activity, permissions);
                })
                .t();
    }

    public interface GrantedCallback {
        void onGranted();
    }
}
