/*
 * Lets the user draw over a playing video and burns the drawing into a new video file. initViews
 * calls initVideoView only when the path check passes. That registers a prepared listener which,
 * on first preparation, resizes the drawing layer to the video's aspect ratio, then starts
 * playback and wires the color list, eraser toggle and width seek bar. exportVideo scales the
 * finished drawing to the video's pixel size, saves it as an image and hands an ffmpeg overlay
 * command to FfmpegRunner. savedPosition is written in onPause and read in both onResume and the
 * prepared listener, so playback resumes where it stopped.
 */
package com.norvafen.rooaq.editor.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quexin.pickmedialib.ImageUtils
import com.norvafen.rooaq.editor.App
import com.norvafen.rooaq.editor.R
import com.norvafen.rooaq.editor.adapter.ColorAdapter
import com.norvafen.rooaq.editor.util.FileNameHelper
import com.norvafen.rooaq.editor.util.ResourceLists
import ffmpeg.FfmpegRunner
import kotlinx.android.synthetic.main.activity_fun_graffiti.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class GraffitiActivity : VideoBaseActivity() {

    /**
     * Set after the first prepared callback so the drawing layer is sized only once, even if the
     * player is prepared again later.
     */
    private var prepared = false

    /**
     * Pixel size reported by the player; stays 0 until preparation, and exportVideo divides it by
     * the drawing size to get the scale.
     */
    private var videoWidth = 0

    private var videoHeight = 0

    /**
     * Playback position in milliseconds captured in onPause; 0 means start from the beginning.
     */
    private var savedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_graffiti
    }

    override fun initViews() {
        initTopBar(topbar)
        if (checkVideoPath()) {
            initVideoView()
            showBanner(fl_ad_banner)
        }
    }

    /**
     * Refuses to export when nothing has been drawn, pauses playback, then builds the overlay
     * image on a worker thread and starts ffmpeg from the UI thread.
     */
    override fun exportVideo() {
        graffiti_view.apply {
            if (!isPaint) {
                showErrorTip(topbar, "未添加涂鸦，无需保存")
                return
            }
        }

        if (video_view.isPlaying) video_view.pause()
        showLoading("")
        thread {
            val videoBit = graffiti_view.paintBit
            val matrix = Matrix()
            // Scale the drawing from the view size up to the video size
            val sx = videoWidth * 1f / videoBit.width
            val sy = videoHeight * 1f / videoBit.height
            // Example: a 1080x607 drawing over a 1920x1080 video gives sx ≈ 1.78 and sy ≈ 1.78, so
            // the overlay covers the whole frame instead of only its top-left part.
            matrix.postScale(sx, sy)
            val newBit = Bitmap.createBitmap(
                videoBit, 0, 0,
                videoBit.width, videoBit.height,
                matrix, true
            )
            val bitPath = ImageUtils.saveBitmap(
                this@GraffitiActivity,
                newBit, App.getContext().imageDir
            )
            val outPath = App.getContext().videoDir +
                    "/video_" + FileNameHelper.createName() + ".mp4"
            // The second input is the saved drawing; overlay with no position places it at the
            // top-left of the first input, which is why the image must already match the video
            // size.
            val cmd = "-i $videoPath -i $bitPath " +
                    "-filter_complex overlay $outPath"
            runOnUiThread { FfmpegRunner.run(cmd, FfmpegRunner.duration(videoPath), createEditorListener(outPath)) }
        }
    }

    private fun initGraffitiView() {
        graffiti_view.color = Color.BLACK
        val cAdapter = ColorAdapter(ResourceLists.getColors())
        cAdapter.setOnItemClickListener { _, _, i ->
            if (cAdapter.updateCheckPosition(i)) graffiti_view.color = cAdapter.checkData
        }
        recycler_graffiti.run {
            layoutManager = LinearLayoutManager(
                this@GraffitiActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = cAdapter
        }

        ib_graffiti_rubber.setOnClickListener {
            // The button's selected state decides eraser mode; the seek bar is then moved to the
            // width of the newly active tool.
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.isEraser = ib_graffiti_rubber.isSelected
            seek_bar_graffiti.progress =
                if (ib_graffiti_rubber.isSelected) {
                    ib_graffiti_rubber.setImageResource(R.mipmap.ic_graffiti_rubber_select)
                    // The seek bar holds width minus 5, so an eraser width of 20 shows as progress
                    // 15, and the smallest width is 5.
                    graffiti_view.eraserWidth.toInt() - 5
                } else {
                    ib_graffiti_rubber.setImageResource(R.mipmap.ic_graffiti_rubber)
                    graffiti_view.graffitiWidth.toInt() - 5
                }
        }

        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Width is applied only when the drag ends, and only to whichever tool is active at
            // that moment.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti_view.isEraser) {
                    graffiti_view.eraserWidth = seek_bar_graffiti.progress + 5f
                } else {
                    graffiti_view.graffitiWidth = seek_bar_graffiti.progress + 5f
                }
            }

        })
    }

    private fun initVideoView() {
        video_view.setOnPreparedListener { mp ->
            if (!video_view.isPlaying) {
                video_view.seekTo(savedPosition)
                video_view.start()
            }
            if (prepared) return@setOnPreparedListener
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
            // Fit the drawing area to the video's aspect ratio inside the view
            val layoutParams = graffiti_view.layoutParams
            val videoRatio = videoWidth * 1f / videoHeight
            // Example: a 1920x1080 video (ratio 1.78) in a 1080x1200 view (ratio 0.9) is wider, so
            // the layer becomes 1080 wide and 1080 / 1.78 ≈ 607 high; a taller video keeps the
            // view height and narrows the width instead.
            if (videoRatio > graffiti_view.width * 1f / graffiti_view.height) {
                layoutParams.width = graffiti_view.width
                layoutParams.height = (graffiti_view.width / videoRatio).toInt()
            } else {
                layoutParams.width = (videoRatio * graffiti_view.height).toInt()
                layoutParams.height = graffiti_view.height
            }
            graffiti_view.layoutParams = layoutParams
            graffiti_view.setGraffitiSize(layoutParams.width, layoutParams.height)
            prepared = true
        }
        initVideo(video_view, videoPath)
        // Color and brush controls are wired only here, so they stay inactive when the path check
        // fails.
        initGraffitiView()
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            // Position is saved only while playing; a paused video keeps the earlier saved value.
            savedPosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback from savedPosition each time the screen returns.
        if (!video_view.isPlaying) {
            video_view.seekTo(savedPosition)
            video_view.start()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, path: String, title: String) {
            context.startActivity<GraffitiActivity>("videoPath" to path, "title" to title)
        }

    }
}
