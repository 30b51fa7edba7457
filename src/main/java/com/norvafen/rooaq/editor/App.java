/*
 * Keeps the running Application in a static field, set in onCreate before the network setup runs,
 * and hands out named folders under the app's external files directory.
 */
package com.norvafen.rooaq.editor;

import android.app.Application;

import com.norvafen.rooaq.editor.util.NetworkInit;

import java.io.File;

public class App extends Application {

    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        NetworkInit.init(this);
    }

    /** 保存贴纸、涂鸦图片的文件夹 */
    public String getImageDir() {
        return getDir("image");
    }

    /** 导出视频的文件夹 */
    public String getVideoDir() {
        return getDir("video");
    }

    private String getDir(String name) {
        File dir = new File(getExternalFilesDir(null), name);
        // A missing folder, and any missing parent, is created on the first request; an existing
        // folder is reused as it is.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
