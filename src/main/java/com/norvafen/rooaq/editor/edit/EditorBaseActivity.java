/*
 * Shared flow of the video screens. The extras are read, then the subclass's initViews() builds
 * the screen with the helpers here. The save button runs onEditFinished(), then startExport(), and
 * finally the subclass's exportVideo(). An export opens a loading dialog, which the listener from
 * createEditorListener closes on success or failure.
 */
package com.norvafen.rooaq.editor.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.base.AppBaseActivity;
import com.norvafen.rooaq.editor.util.MediaUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;

import ffmpeg.FfmpegRunner;

/**
 * Base of the video screens: the launch extras videoPath and title, the top bar with its save
 * button, the player, the loading tip and the listener that ends an export.
 */
public abstract class EditorBaseActivity extends AppBaseActivity {

    protected String videoPath;
    protected String title;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, because that call runs initViews(), where
        // subclasses already use videoPath and title.
        videoPath = getIntent().getStringExtra("videoPath");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    protected boolean checkVideoPath() {
        // A null or empty path, or one that names a folder or nothing, shows an error toast;
        // callers then skip setting up the player.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).isFile()) {
            showErrorTip(getWindow().getDecorView(), "视频不存在");
            return false;
        }
        return true;
    }

    protected void initTopBar(QMUITopBarLayout topBar) {
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.top_bar_right_image)
                .setOnClickListener(v -> {
                    onEditFinished();
                    startExport();
                });
    }

    /** Editing is finished: runs before startExport(). */
    protected void onEditFinished() {
    }

    /**
     * An overridable step between the button and exportVideo(), where a subclass can prepare or
     * decline before exporting.
     */
    protected void startExport() {
        exportVideo();
    }

    protected abstract void exportVideo();

    protected void initVideo(VideoView videoView, String path) {
        videoView.setVideoPath(path);
        // Restarting on completion makes the preview loop.
        videoView.setOnCompletionListener(mp -> videoView.start());
    }

    protected void showLoading(String msg) {
        // Built with create(false) and kept in loading so that hideLoading can dismiss it later.
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loading.show();
    }

    private void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            // Clearing the field makes a second hideLoading call do nothing.
            loading = null;
        }
    }

    protected FfmpegRunner.Listener createEditorListener(String outPath) {
        return new FfmpegRunner.Listener() {
            @Override
            public void onSuccess() {
                hideLoading();
                MediaUtils.scanMediaFile(EditorBaseActivity.this, outPath);
                showSuccessTip(getWindow().getDecorView(), "已保存到：" + outPath);
            }

            @Override
            public void onFailure() {
                hideLoading();
                // A failed run deletes any partial output at outPath, so a failed export leaves no
                // file behind when the delete succeeds.
                new File(outPath).delete();
                showErrorTip(getWindow().getDecorView(), "处理失败");
            }
        };
    }
}
