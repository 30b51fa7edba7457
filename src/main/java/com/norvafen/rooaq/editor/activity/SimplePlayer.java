/*
 * Starts from a title and a content string. The content is parsed as a Uri, such as the
 * raw-resource video in DataModel. The top bar shows the title, and its back button finishes the
 * screen.
 */
package com.norvafen.rooaq.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.base.AppBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Plays a video under its title.
 */
public class SimplePlayer extends AppBaseActivity {

    public static void launch(Context context, String title, String content) {
        context.startActivity(new Intent(context, SimplePlayer.class)
                .putExtra("title", title)
                .putExtra("content", content));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("content")));
        // Playback starts only once the player is prepared. Looping is set on that MediaPlayer, so
        // the video repeats without any completion listener.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            videoView.start();
        });
    }
}
