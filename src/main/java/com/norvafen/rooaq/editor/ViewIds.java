/*
 * Collects the R.id values of the sticker-editing screen under the same names the resources use,
 * so lookups can go through one list. Each field equals its R.id counterpart.
 */
package com.norvafen.rooaq.editor;

/**
 * The view ids that EditVideoActivity looks up.
 */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int rl_sticker = R.id.rl_sticker;
    public static final int banner_view = R.id.banner_view;
    public static final int video_view = R.id.video_view;
    public static final int ib_play = R.id.ib_play;
    public static final int tv_time = R.id.tv_time;
    public static final int ib_sticker = R.id.ib_sticker;
    public static final int recycler_sticker = R.id.recycler_sticker;
    public static final int tv_hint_delete = R.id.tv_hint_delete;
    public static final int cl_edit_text = R.id.cl_edit_text;
    public static final int et_text = R.id.et_text;
}
