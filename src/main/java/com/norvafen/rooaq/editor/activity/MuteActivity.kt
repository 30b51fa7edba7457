/*
 * Reuses MirrorActivity's screen and export flow and changes only the ffmpeg options: the video is
 * copied unchanged and the audio is dropped.
 */
package com.norvafen.rooaq.editor.activity

import android.content.Context
import org.jetbrains.anko.startActivity

/**
 * 视频静音：去掉声音，画面不变
 */
class MuteActivity : MirrorActivity() {

    override val options = "-c:v copy -an"

    companion object {
        @JvmStatic
        fun launch(context: Context, path: String, title: String) {
            context.startActivity<MuteActivity>("videoPath" to path, "title" to title)
        }
    }
}
