/*
 * Lets the user choose a time range and a crop rectangle on a video, then exports the result with
 * ffmpeg. The player's first prepared callback sizes the crop view to the video's aspect ratio and
 * sets up the range seek bar, which stores the range in whole seconds. A row of ratio options can
 * fix or free the crop window's aspect ratio. On export, the crop window's edge coordinates are
 * scaled from view pixels to video pixels and passed to VideoCutter with the clip range. The
 * playback position is saved on pause and sought to again on resume and on prepare.
 */
package com.norvafen.rooaq.editor.activity

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.edmodo.cropper.g.b
import com.norvafen.rooaq.editor.App
import com.norvafen.rooaq.editor.R
import com.norvafen.rooaq.editor.util.FileNameHelper
import com.norvafen.rooaq.editor.util.MediaUtils
import ffmpeg.FfmpegRunner
import ffmpeg.VideoCutter
import kotlinx.android.synthetic.main.activity_fun_cc.*
import org.jetbrains.anko.startActivity

/**
 * 剪辑视频，裁剪尺寸
 */
class CcActivity : VideoBaseActivity() {

    companion object {

        @JvmStatic
        fun launch(context: Context, path: String, title: String) {
            context.startActivity<CcActivity>("videoPath" to path, "title" to title)
        }
    }

    private var prepared: Boolean = false
    private var startTime: Int = 0
    private var endTime: Int = 0
    /**
     * Milliseconds; set only if the video was playing when paused.
     */
    private var savedPosition: Int = 0

    /**
     * Video pixel size from the player; the crop fields below are in these units and are filled
     * only at export.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var cropWidth = 0f
    private var cropHeight = 0f
    private var cropLeft = 0f
    private var cropTop = 0f


    override fun getLayoutId(): Int {
        return R.layout.activity_fun_cc
    }

    override fun initViews() {
        initTopBar(topbar_cc)
        if (checkVideoPath()) {
            initVideoAndCrop()
            showBanner(ad_container)
        }

    }

    private fun initVideoAndCrop() {
        video_view.setOnPreparedListener { mp ->
            if (!video_view.isPlaying) {
                video_view.seekTo(savedPosition)
                video_view.start()
            }
            // 只在第一次准备完成时初始化裁剪框和进度条
            if (prepared) {
                return@setOnPreparedListener
            }
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
            // 原始视频尺寸比例
            val videoRatio = videoWidth.toFloat() / videoHeight
            val mLayoutParams = crop_view.layoutParams
            // 按视频比例适配裁剪区域
            if (videoRatio > crop_view.width.toFloat() / crop_view.height) {
                mLayoutParams.width = crop_view.width
                mLayoutParams.height =
                    (crop_view.width / videoRatio).toInt()
            } else {
                mLayoutParams.width = (videoRatio * crop_view.height).toInt()
                mLayoutParams.height = crop_view.height
            }
            crop_view.layoutParams = mLayoutParams
            // A blank bitmap the size of the fitted view gives the crop window an area matching
            // the video frame.
            crop_view.setImageBitmap(
                Bitmap.createBitmap(
                    mLayoutParams.width,
                    mLayoutParams.height, Bitmap.Config.ARGB_8888
                )
            )
            // 初始化剪辑范围
            video_seek_bar.setSeekBarChangeListener { left, right ->
                tv_time1.text = MediaUtils.formatMillis(left.toLong())
                tv_time2.text = MediaUtils.formatMillis(right.toLong())
                // Integer division truncates to whole seconds, so 12750 ms becomes 12.
                startTime = left / 1000
                endTime = right / 1000
                tv_video_cutter_time.text = MediaUtils.formatRemainingTime("裁剪时长：", endTime, startTime)
            }
            //设置视频时长
            video_seek_bar.setMaxValue(mp.duration)
            video_seek_bar.setLeftProgress(0)
            video_seek_bar.setRightProgress(mp.duration)
            video_seek_bar.setProgressMinDiff(0)
            prepared = true
        }
        initVideo(video_view, videoPath)
        //设置裁剪比例
        recycler_crop.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // When model.e() is true the ratio model.a():model.b() is enforced; otherwise the window
        // can take any shape.
        recycler_crop.adapter = b().apply {
            h(ContextCompat.getColor(this@CcActivity, R.color.colorPrimary))
            i(object : b.a {
                override fun a(model: com.edmodo.cropper.i.a) {
                    crop_view.setFixedAspectRatio(model.e())
                    if (model.e()) {
                        crop_view.setAspectRatio(model.a(), model.b())
                    }
                }
            })
        }

    }

    override fun exportVideo() {
        showLoading("处理中...")
        //算出视频中的裁剪区域
        cropLeft = Edge.LEFT.coordinate * videoWidth / crop_view.width
        cropTop = Edge.TOP.coordinate * videoHeight / crop_view.height
        cropWidth =
            Edge.RIGHT.coordinate * videoWidth / crop_view.width - cropLeft
        cropHeight =
            Edge.BOTTOM.coordinate * videoHeight / crop_view.height - cropTop
        val videoFolder = App.getContext().videoDir
        val videoName = FileNameHelper.createName()
        val suffix = videoPath.lastIndexOf(".")
        // The output keeps the source's extension, dot included, and gets a name from
        // FileNameHelper.
        val targetPath =
            "$videoFolder/video_$videoName${videoPath.substring(suffix)}"
        val videoCutter = VideoCutter(videoPath)
        // Takes a start and a duration, both in seconds.
        videoCutter.clip(startTime, endTime - startTime)
        videoCutter.crop(cropWidth, cropHeight, cropLeft, cropTop)
        FfmpegRunner.run(videoCutter, FfmpegRunner.OutputPath(targetPath), createEditorListener(targetPath))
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
            // Resumes from the saved position, which is 0 if the video was never paused while
            // playing.
            video_view.seekTo(savedPosition)
            video_view.start()
        }
    }
}
