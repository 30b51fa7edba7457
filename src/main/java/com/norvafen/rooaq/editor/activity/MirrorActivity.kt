/*
 * Exports a left-right flipped copy of the launch video with ffmpeg and keeps the audio stream as
 * it is. initViews sets up the player and banner only when the file exists. The command is built
 * from the open options property, so a subclass changes the operation by overriding options alone.
 */
package com.norvafen.rooaq.editor.activity

import android.content.Context
import com.norvafen.rooaq.editor.App
import com.norvafen.rooaq.editor.R
import com.norvafen.rooaq.editor.util.FileNameHelper
import ffmpeg.FfmpegRunner
import kotlinx.android.synthetic.main.activity_fun_mirror.*
import org.jetbrains.anko.startActivity

/**
 * 视频镜像：左右翻转画面
 */
open class MirrorActivity : VideoBaseActivity() {

    /** ffmpeg's options between the input and the output. */
    protected open val options = "-vf hflip -c:a copy"

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_mirror
    }

    override fun initViews() {
        initTopBar(topbar)
        if (checkVideoPath()) {
            initVideo(video_view, videoPath)
            showBanner(fl_ad_banner)
        }
    }

    override fun exportVideo() {
        if (video_view.isPlaying) video_view.pause()
        showLoading("处理中...")
        // The output keeps the input's extension. For an input ending in .mp4, the file is video_
        // plus createName() plus .mp4, placed in the video folder.
        val outPath = App.getContext().videoDir +
            "/video_" + FileNameHelper.createName() +
            videoPath.substring(videoPath.lastIndexOf("."))
        FfmpegRunner.run("-i $videoPath $options $outPath", FfmpegRunner.duration(videoPath), createEditorListener(outPath))
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, path: String, title: String) {
            context.startActivity<MirrorActivity>("videoPath" to path, "title" to title)
        }
    }
}
