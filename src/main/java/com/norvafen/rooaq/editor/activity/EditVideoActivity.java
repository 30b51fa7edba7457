/*
 * Lets the user place draggable sticker images over a playing video and burn them into a new MP4.
 * initViews wires the top bar, player and sticker grid only after checkVideoPath passes. The
 * prepared listener sizes the sticker layer to the video's aspect ratio, while PlaybackHandler
 * polls the player on the main looper to refresh the time label and play icon. Saving needs at
 * least one sticker: onEditFinished posts startExport, and exportVideo renders the sticker layer
 * to a bitmap at video resolution for an ffmpeg overlay. All view lookups go through
 * findViewCached, which memoizes findViewById.
 */
package com.norvafen.rooaq.editor.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.ImageUtils;
import com.norvafen.rooaq.editor.App;
import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.ViewIds;
import com.norvafen.rooaq.editor.adapter.StickerAdapter;
import com.norvafen.rooaq.editor.edit.EditorBaseActivity;
import com.norvafen.rooaq.editor.util.FileNameHelper;
import com.norvafen.rooaq.editor.util.MediaUtils;
import com.norvafen.rooaq.editor.util.ResourceLists;
import com.zhaoss.weixinrecorded.view.TouchView;

import ffmpeg.FfmpegRunner;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;

public final class EditVideoActivity extends EditorBaseActivity {
    /**
     * Pixel size of each new sticker, set from the dp_100 dimension in initStickerList; it also
     * trims the vertical drag limit.
     */
    private int stickerSize;
    private int screenWidth;
    private int screenHeight;
    /**
     * Last playback position sampled by the tick loop; onResume seeks back to it.
     */
    private int currentPosition;
    private String duration = "00:00";
    /**
     * Video pixel size, zero until the first prepared callback; exportVideo scales the sticker
     * bitmap to it.
     */
    private int videoWidth;
    private int videoHeight;

    private PlaybackHandler progressHandler = new PlaybackHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_video;
    }

    @Override
    protected void initViews() {
        // When checkVideoPath() is false, nothing is wired up: no top-bar listeners, no player and no
        // sticker list.
        if (!checkVideoPath()) {
            return;
        }

        ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                .setTitle("视频水印")
                .setTextColor(Color.WHITE);
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                .addLeftBackImageButton()
                .setOnClickListener((v) -> {
                    EditVideoActivity.this.finish();
                });
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                .addRightTextButton("处理并保存", R.id.top_bar_right_image)
                .setOnClickListener(v -> {
                    // Only stickers still attached to rl_sticker count, so one dragged out and
                    // removed no longer makes the video "modified".
                    if ((((RelativeLayout) EditVideoActivity.this.findViewCached(ViewIds.rl_sticker))).getChildCount() > 0) {
                        onEditFinished();
                    } else
                        EditVideoActivity.this.showErrorTip(EditVideoActivity.this.findViewCached(ViewIds.topbar), "未修改，无需保存");
                });
        initVideoPlayer();
        initStickerList();
        showBanner(((FrameLayout) findViewCached(ViewIds.banner_view)));
    }

    @Override
    protected void exportVideo() {
        // Pausing through the play button's click reuses its toggle, and the next tick shows the
        // play icon.
        if (((VideoView) findViewCached(ViewIds.video_view)).isPlaying()) {
            findViewCached(ViewIds.ib_play).performClick();
        }
        showLoading("");
        // Bitmap capture, scaling and the file write run off the UI thread; only the FfmpegRunner
        // call is handed back to it.
        new Thread(() -> {
            Bitmap bitmap = ImageUtils.viewToBitmap(findViewCached(ViewIds.rl_sticker));
            Matrix matrix = new Matrix();
            // Stretches the on-screen layer to the video frame, e.g. a 540x960 layer on a
            // 1080x1920 video scales by 2.0 on both axes.
            matrix.postScale(videoWidth * 1.0f / bitmap.getWidth(), videoHeight * 1.0f / bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            String stickerPath = ImageUtils.saveBitmap(EditVideoActivity.this, bitmap, App.getContext().getImageDir());
            String outPath = App.getContext().getVideoDir() + "/video_" + FileNameHelper.createName() + ".mp4";

            // The overlay filter with no offset puts the image at the top-left, which lines up
            // because the sticker image now matches the video size.
            String cmd = "-i " + videoPath + " -i " + stickerPath + " -filter_complex overlay " + outPath;
            runOnUiThread(() -> FfmpegRunner.run(cmd, FfmpegRunner.duration(videoPath), createEditorListener(outPath)));
        }).start();
    }

    @Override
    protected void onEditFinished() {
        // Posting to the top bar queues startExport to run after super.onEditFinished() and the
        // current click handling have returned.
        super.onEditFinished();
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).post(this::startExport);
    }

    private void initVideoPlayer() {

        // A mutable box the lambda can change, so the setup below runs only on the first prepared
        // callback.
        Ref.BooleanRef initialized = new Ref.BooleanRef();
        initialized.element = false;
        ((VideoView) findViewCached(ViewIds.video_view)).setVideoPath(videoPath);
        ((VideoView) findViewCached(ViewIds.video_view)).setOnPreparedListener(mp -> {
            if (!initialized.element) {
                initialized.element = true;
                duration = MediaUtils.formatMillis(mp.getDuration());
                ((TextView) findViewCached(ViewIds.tv_time)).setText("00:00/" + duration);
                (((VideoView) findViewCached(ViewIds.video_view))).start();
                progressHandler.scheduleTick();
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                ViewGroup.LayoutParams layoutParams = findViewCached(ViewIds.rl_sticker).getLayoutParams();
                // Fits the sticker layer inside its current bounds at the video's ratio, e.g. a
                // 1920x1080 video (1.778) in a 1080x1500 layer (0.72) takes the first branch: 1080
                // wide, 1080/1.778 = 607 high.
                float videoRatio = videoWidth / (float) videoHeight;
                float containerRatio = findViewCached(ViewIds.rl_sticker).getWidth() / (float) findViewCached(ViewIds.rl_sticker).getHeight();
                if (videoRatio > containerRatio) {
                    layoutParams.width = findViewCached(ViewIds.rl_sticker).getWidth();
                    layoutParams.height = (int) (findViewCached(ViewIds.rl_sticker).getWidth() / videoRatio);
                } else {
                    layoutParams.width = (int) (findViewCached(ViewIds.rl_sticker).getHeight() * videoRatio);
                    layoutParams.height = findViewCached(ViewIds.rl_sticker).getHeight();
                }
                findViewCached(ViewIds.rl_sticker).setLayoutParams(layoutParams);
            }
        });
        ((VideoView) findViewCached(ViewIds.video_view)).setOnCompletionListener(mediaPlayer -> {
            ((VideoView) findViewCached(ViewIds.video_view)).seekTo(0);
            ((VideoView) findViewCached(ViewIds.video_view)).start();
        });

        // The tick loop stops once playback stops, so resuming must start it again with
        // scheduleTick.
        findViewCached(ViewIds.ib_play).setOnClickListener(view -> {
            if ((((VideoView) findViewCached(ViewIds.video_view))).isPlaying()) {
                (((VideoView) findViewCached(ViewIds.video_view))).pause();
            } else {
                (((VideoView) findViewCached(ViewIds.video_view))).start();
                progressHandler.scheduleTick();
            }
        });

    }

    private void initStickerList() {
        screenWidth = QMUIDisplayHelper.getScreenWidth(this);
        screenHeight = QMUIDisplayHelper.getScreenHeight(this);
        stickerSize = ((int) this.getResources().getDimension(R.dimen.dp_100));

        findViewCached(ViewIds.ib_sticker).setOnClickListener((v) -> {
            showStickerPanel(findViewCached(ViewIds.recycler_sticker));
        });

        StickerAdapter stickerAdapter = new StickerAdapter(R.layout.item_sticker_v);
        stickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            hideStickerPanel(findViewCached(ViewIds.recycler_sticker));
            // The clicked position is used directly as an index into ResourceLists.getIcons(), so
            // the adapter's items must follow that list's order.
            addStickerById(ResourceLists.getIcons().get(position));
        });

        ((RecyclerView) findViewCached(ViewIds.recycler_sticker)).setLayoutManager(new GridLayoutManager(this, 4));
        ((RecyclerView) findViewCached(ViewIds.recycler_sticker)).setAdapter(stickerAdapter);

        // A "type" extra of 7 opens the sticker panel right away.
        if ((getIntent().getIntExtra("type", 0) == 7)) {
            findViewCached(ViewIds.ib_sticker).performClick();
        }
    }

    private void addStickerById(int stickerId) {
        TouchView touchView = new TouchView(this);
        touchView.setBackgroundResource(stickerId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stickerSize, stickerSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        touchView.setLayoutParams(params);
        // Drags beyond x 0..screenWidth or below screenHeight - stickerSize/2 (e.g. 2000 - 300/2 =
        // 1850) count as out of limits, which turns the delete hint red.
        touchView.setLimitsX(0, screenWidth);
        touchView.setLimitsY(0, screenHeight - stickerSize / 2);
        touchView.setOnLimitsListener(new TouchView.OnLimitsListener() {
            @Override
            public void OnInnerLimits(float x, float y) {
                ((TextView) EditVideoActivity.this.findViewCached(ViewIds.tv_hint_delete)).setTextColor(Color.WHITE);
            }

            @Override
            public void OnOutLimits(float x, float y) {
                ((TextView) EditVideoActivity.this.findViewCached(ViewIds.tv_hint_delete)).setTextColor(Color.RED);
            }
        });
        touchView.setOnTouchListener(new TouchView.OnTouchListener() {
            @Override
            public void onDown(TouchView v, MotionEvent event) {
                EditVideoActivity.this.findViewCached(ViewIds.tv_hint_delete).setVisibility(View.VISIBLE);
            }

            @Override
            public void onMove(TouchView v, MotionEvent event) {
            }

            @Override
            public void onUp(TouchView v, MotionEvent event) {
                EditVideoActivity.this.findViewCached(ViewIds.tv_hint_delete).setVisibility(View.GONE);
                // A sticker released inside the limits stays put; one released outside is removed
                // from the layer.
                if (!v.isOutLimits()) {
                    return;
                }
                ((RelativeLayout) (EditVideoActivity.this.findViewCached(ViewIds.rl_sticker))).removeView(v);

            }
        });
        ((RelativeLayout) findViewCached(ViewIds.rl_sticker)).addView(touchView);
    }

    /**
     * Both panel helpers animate over 200 ms; hideStickerPanel also hides the text panel in
     * onBackPressed.
     */
    private void showStickerPanel(final View view) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    private void hideStickerPanel(final View view) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM);
    }


    @SuppressLint("SetTextI18n")
    private class PlaybackHandler extends Handler {
        public PlaybackHandler() {
            super(Looper.getMainLooper());
        }

        void scheduleTick() {
            sendEmptyMessage(0);
        }

        /**
         * Reposting through sendEmptyMessage makes every delayed tick come back through
         * handleMessage.
         */
        private final Runnable tickRunnable = this::scheduleTick;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (((VideoView) findViewCached(ViewIds.video_view)).isPlaying()) {
                ((QMUIAlphaImageButton) findViewCached(ViewIds.ib_play)).setImageResource(R.mipmap.ic_video_pause);
                currentPosition = ((VideoView) findViewCached(ViewIds.video_view)).getCurrentPosition();
                ((TextView) findViewCached(ViewIds.tv_time)).setText(MediaUtils.formatMillis(currentPosition) + "/" + duration);
                postDelayed(tickRunnable, 50);
            } else {
                ((QMUIAlphaImageButton) findViewCached(ViewIds.ib_play)).setImageResource(R.mipmap.ic_video_play);
            }
        }
    }

    /**
     * Raw map from boxed view id to View, created on first lookup.
     */
    private HashMap viewCache;

    public View findViewCached(int resource) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resource);
        // A stored null reads the same as a missing key, so an id with no view is searched again
        // on every call.
        if (view == null) {
            view = findViewById(resource);
            viewCache.put(resource, view);
        }

        return view;
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Pauses through the play button so its icon and state stay in step.
        if (((VideoView) findViewCached(ViewIds.video_view)).isPlaying()) {
            findViewCached(ViewIds.ib_play).performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the last sampled position when the player is not already playing.
        if (!((VideoView) findViewCached(ViewIds.video_view)).isPlaying()) {
            ((VideoView) findViewCached(ViewIds.video_view)).seekTo(currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the text panel (and keyboard) first, then the sticker panel, and only then
        // leaves the screen.
        if (findViewCached(ViewIds.cl_edit_text).getVisibility() == View.VISIBLE) {
            hideStickerPanel(findViewCached(ViewIds.cl_edit_text));
            QMUIKeyboardHelper.hideKeyboard((EditText) findViewCached(ViewIds.et_text));
        } else if (findViewCached(ViewIds.recycler_sticker).getVisibility() == View.VISIBLE) {
            hideStickerPanel(findViewCached(ViewIds.recycler_sticker));
        } else {
            super.onBackPressed();
        }
    }
}
