/*
 * Reverses the picture, the sound or both of a video with ffmpeg, as chosen by two check boxes,
 * and writes the result to the app's video folder. Playback starts only after the path check
 * passes, and savedPosition carries the playback position from onPause to onResume.
 */
package com.norvafen.rooaq.editor.activity

import android.content.Context
import android.widget.Toast
import com.norvafen.rooaq.editor.App
import com.norvafen.rooaq.editor.R
import com.norvafen.rooaq.editor.util.FileNameHelper
import ffmpeg.FfmpegRunner
import kotlinx.android.synthetic.main.activity_fun_inverted.*
import org.jetbrains.anko.startActivity

class InvertedActivity : VideoBaseActivity() {

    /**
     * Milliseconds captured in onPause and used to seek back in onResume.
     */
    private var savedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_inverted
    }

    override fun initViews() {
        initTopBar(topbar)
        if (checkVideoPath()) {
            initVideo(video_view, videoPath)
            showBanner(fl_ad_banner)
        }
    }

    override fun exportVideo() {
        // With neither box checked there is nothing to reverse, so a tip is shown and no loading
        // dialog appears.
        if (!cb_inverted_video.isChecked && !cb_inverted_audio.isChecked) {
            Toast.makeText(this, "至少有一个视频或音频倒放！", Toast.LENGTH_SHORT).show()
            return
        }
        if (video_view.isPlaying) video_view.pause()
        showLoading("处理中...")
        // Output keeps the source extension: for a path ending in .mov the result is
        // video_<name>.mov.
        val outPath = App.getContext().videoDir +
            "/video_" + FileNameHelper.createName() +
            videoPath.substring(videoPath.lastIndexOf("."))

        // 视频，音频均倒放
        var cmd = "-i $videoPath -vf reverse -af areverse -preset superfast $outPath"
        // 仅视频倒放
        if (cb_inverted_video.isChecked && !cb_inverted_audio.isChecked) cmd = "-i $videoPath -vf reverse $outPath"
        // 仅音频倒放
        if (!cb_inverted_video.isChecked && cb_inverted_audio.isChecked) cmd = "-i $videoPath -map 0 -c:v copy -af areverse $outPath"
        // Only one command runs. The default reverses both and stays unless exactly one box is
        // checked. In the audio-only case, -map 0 keeps every input stream and -c:v copy passes
        // the video through without re-encoding.
        FfmpegRunner.run(cmd, FfmpegRunner.duration(videoPath), createEditorListener(outPath))
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            savedPosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying) {
            video_view.seekTo(savedPosition)
            video_view.start()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, path: String, title: String) {
            // Passes the path and title as extras under the keys videoPath and title.
            context.startActivity<InvertedActivity>("videoPath" to path, "title" to title)
        }

    }
}
