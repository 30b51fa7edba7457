/*
 * Robolectric tests with native graphics that drive the crop, sticker and graffiti screens through
 * their views and save through Media.save. They check the toasts, the shown texts and pixels of
 * the saved video's first frame. Each test passes 160, 120 and 4000 to Media.prepared, and the
 * time labels then read four seconds.
 */
package com.norvafen.rooaq.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvafen.rooaq.editor.activity.CcActivity;
import com.norvafen.rooaq.editor.activity.EditVideoActivity;
import com.norvafen.rooaq.editor.activity.GraffitiActivity;
import com.norvafen.rooaq.editor.widget.GraffitiView;
import com.norvafen.rooaq.editor.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Crop, stickers and graffiti on a 160x120 video, checked in the saved video's first frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asserts the colour at (x, y) of a 160x120 RGB frame, give or take the encoder's rounding. */
    private static void assertPixel(int rgb, byte[] frame, int x, int y) {
        for (int c = 0; c < 3; c++) {
            // Channel c picks red, green and then blue: for 0xF22424, c = 0 gives 0xF2 and c = 1
            // gives 0x24.
            int expected = rgb >> (16 - 8 * c) & 0xFF;
            // Pixels are packed as RGB rows 160 wide, so (88, 60) starts at byte 29064. & 0xFF
            // removes the byte's sign, and 0x30 is the allowed difference per channel.
            assertEquals(expected, frame[(y * 160 + x) * 3 + c] & 0xFF, 0x30);
        }
    }

    @Test
    public void cropClipsTheRangeToTheSquareWindow() throws Exception {
        CcActivity cc = Media.open(CcActivity.class, Media.video("testsrc"));
        Media.prepared(cc.findViewById(R.id.video_view), 160, 120, 4000);
        ((ViewGroup) cc.findViewById(R.id.recycler_crop)).getChildAt(1).performClick();
        RangeSeekBar range = cc.findViewById(R.id.video_seek_bar);
        range.setLeftProgress(1000);
        range.setRightProgress(3000);
        // The range 1000 to 3000 ms must show as 00:01 and 00:03, with its two-second span shown
        // as the crop length.
        assertEquals("00:01 00:03 裁剪时长：00:00:02", text(cc, R.id.tv_time1) + " " + text(cc, R.id.tv_time2)
                + " " + text(cc, R.id.tv_video_cutter_time));
        String[] probe = Media.probe(Media.save(cc)[0].getPath()).split(",");
        // The saved file's first two probe fields must be equal, and the third must be within 0.1
        // of 2.0, the chosen span.
        assertEquals(probe[0], probe[1]);
        assertEquals(2.0, Double.parseDouble(probe[2]), 0.1);
    }

    @Test
    public void stickersArePlacedDraggedRemovedAndOverlaid() throws Exception {
        EditVideoActivity edit = Media.open(EditVideoActivity.class, Media.video("color=gray"));
        ViewGroup panel = edit.findViewById(R.id.recycler_sticker);
        assertTrue(panel.isShown());
        edit.onBackPressed();
        shadowOf(edit.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back, pressed while the panel is open, must close the panel and leave the screen
        // running.
        assertFalse(panel.isShown() || edit.isFinishing());
        Media.save(edit);
        // Saving before any sticker is placed is expected to give only this toast.
        assertEquals("未修改，无需保存", ShadowToast.getTextOfLatestToast());

        Media.prepared(edit.findViewById(R.id.video_view), 160, 120, 4000);
        assertEquals("00:00/00:04", text(edit, R.id.tv_time));
        ImageView play = edit.findViewById(R.id.ib_play);
        play.performClick();
        shadowOf(edit.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a click on play and a second of idling, the button must show the ic_video_play
        // image.
        assertEquals(R.mipmap.ic_video_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        ViewGroup stickers = edit.findViewById(R.id.rl_sticker);
        // Each round opens the panel and picks sticker i, which places two stickers in total.
        for (int i = 0; i < 2; i++) {
            edit.findViewById(R.id.ib_sticker).performClick();
            shadowOf(edit.getMainLooper()).idle();
            panel.getChildAt(i).performClick();
            shadowOf(edit.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The drag out to 5000 must remove that sticker, leaving one.
        Media.drag(stickers.getChildAt(1), 50, 50, 50, 5000);
        assertEquals(1, stickers.getChildCount());
        Media.drag(stickers.getChildAt(0), 50, 50, 60, 50);
        byte[] frame = Media.frame(Media.save(edit)[0].getPath());
        // The remaining sticker must cover (88, 60), while the corner keeps the gray background.
        assertPixel(0xF22424, frame, 88, 60);
        assertPixel(0x808080, frame, 10, 10);
    }

    @Test
    public void graffitiStrokesAndErasingAreOverlaid() throws Exception {
        GraffitiActivity graffiti = Media.open(GraffitiActivity.class, Media.video("color=gray"));
        Media.save(graffiti);
        assertEquals("未添加涂鸦，无需保存", ShadowToast.getTextOfLatestToast());
        Media.prepared(graffiti.findViewById(R.id.video_view), 160, 120, 4000);
        GraffitiView view = graffiti.findViewById(R.id.graffiti_view);
        int w = view.getWidth();
        int h = view.getHeight();
        // The first stroke crosses the full width at a quarter of the height in the starting
        // colour. Colour 1 is then picked for a stroke at three quarters of the height.
        Media.drag(view, 0, h / 4f, w, h / 4f);
        ((ViewGroup) graffiti.findViewById(R.id.recycler_graffiti)).getChildAt(1).performClick();
        Media.drag(view, 0, h * 3 / 4f, w, h * 3 / 4f);
        graffiti.findViewById(R.id.ib_graffiti_rubber).performClick();
        // The eraser then runs over the left half of the first stroke.
        Media.drag(view, 0, h / 4f, w / 2f, h / 4f);
        ((SeekBar) graffiti.findViewById(R.id.seek_bar_graffiti)).setProgress(20);
        // A progress of 20 is expected to read as a width of 25.
        assertEquals("粗细：25", text(graffiti, R.id.tv_graffiti_size));

        byte[] frame = Media.frame(Media.save(graffiti)[0].getPath());
        // Rows 30 and 90 are a quarter and three quarters of 120. The unerased right half must
        // stay black, the erased left half must show the gray video, and the second stroke must be
        // white.
        assertPixel(0x000000, frame, 120, 30);
        assertPixel(0x808080, frame, 40, 30);
        assertPixel(0xFFFFFF, frame, 80, 90);
    }
}
