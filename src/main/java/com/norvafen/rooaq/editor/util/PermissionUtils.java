/*
 * Requests runtime permissions and runs a callback only when every one is granted. Any refusal
 * instead shows a dialog that offers to go on through j_2.h with the affected permissions. The
 * callback may be null, and then a full grant does nothing.
 */
package com.norvafen.rooaq.editor.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import g.b.a.d_2;
import g.b.a.j_2;

import java.util.List;

public class PermissionUtils {

    public static void requestPermissions(final Activity activity, final GrantedCallback callback, String... permissions) {
        j_2.j(activity)
                .e(permissions)
                .f(new d_2() {
                    @Override
                    public void a(List<String> permissions, boolean allGranted) {
                        // A partial grant also takes the dialog path, so the callback runs only
                        // when allGranted is true.
                        if (allGranted) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        } else {
                            showSettingsDialog(activity, permissions);
                        }
                    }

                    @Override
                    public void b(List<String> permissions, boolean doNotAskAgain) {
                        // Shown whether or not doNotAskAgain is set.
                        showSettingsDialog(activity, permissions);
                    }
                });
    }

    private static void showSettingsDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        // "No" only dismisses the dialog. "Yes" dismisses it first and then passes the same
        // permission list on.
        builder.setMessage("未授予相关权限，功能无法正常使用，是否跳转应用管理权限？")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    j_2.h(activity, permissions);
                })
                .show();
    }

    public interface GrantedCallback {
        void onGranted();
    }
}
