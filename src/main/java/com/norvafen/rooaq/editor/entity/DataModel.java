/*
 * A fixed list of the Home tab's entries; getData() builds a new list of three on every call. Each
 * content Uri is VIDEO followed by a raw resource name, such as home1. It resolves in the app only
 * while the package inside VIDEO matches the app's package.
 */
package com.norvafen.rooaq.editor.entity;

import com.norvafen.rooaq.editor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the Home tab: its title, cover and video (an android.resource Uri).
 */
public class DataModel {

    private static final String VIDEO = "android.resource://com.norvafen.rooaq.editor/raw/";

    private final String name;
    private final int cover;
    private final String content;

    public DataModel(String name, int cover, String content) {
        this.name = name;
        this.cover = cover;
        this.content = content;
    }

    public static List<DataModel> getData() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel("彩条测试", R.mipmap.cover1, VIDEO + "home1"));
        list.add(new DataModel("动态图案", R.mipmap.cover2, VIDEO + "home2"));
        list.add(new DataModel("色彩渐变", R.mipmap.cover3, VIDEO + "home3"));
        return list;
    }

    public String getName() {
        return name;
    }

    public int getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }
}
