/*
 * Helpers for the editor's Robolectric tests. They open a tool screen on a video, feed it touches
 * and a prepared player, press save and wait for the result toast. Test media are made and read by
 * running the external ffmpeg and ffprobe programs, whose standard output comes back as raw bytes
 * or text. video() makes an input, and probe(), frame() and loudness() check what save() produced.
 */
package com.norvafen.rooaq.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test videos made and read with the ffmpeg program, and the export's round trip. */
final class Media {

    static <T extends Activity> T open(Class<T> tool, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), tool)
                .putExtra("videoPath", path).putExtra("title", "tool").putExtra("type", 7);
        return Robolectric.buildActivity(tool, intent).setup().get();
    }

    /** A finger from (x1, y1) to (x2, y2). */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A 4 s 160x120 video of the lavfi source, with a tone that fades out. */
    static String video(String source) throws Exception {
        String path = File.createTempFile("input", ".mp4").getPath();
        // The sine lasts only 2 s and fades over all of it, so the 4 s clip (cut by -t) has sound
        // in its first half only.
        ffmpeg("-f", "lavfi", "-i", source + ",scale=160:120", "-f", "lavfi", "-i", "sine=d=2,afade=t=out:d=2",
                "-t", "4", "-pix_fmt", "yuv420p", path);
        return path;
    }

    static byte[] ffmpeg(String... args) throws Exception {
        // -y is needed because createTempFile has already made the output file, which ffmpeg would
        // not overwrite without asking.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Draining standard output before waiting keeps a large frame or sound dump from filling
        // the pipe and stalling ffmpeg.
        byte[] out = process.getInputStream().readAllBytes();
        process.waitFor();
        return out;
    }

    /** The first frame of the video in RGB at its own size. */
    static byte[] frame(String path) throws Exception {
        // rgb24 is 3 bytes a pixel, so a 160x120 frame comes back as 57,600 bytes.
        return ffmpeg("-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** Width, height and duration in seconds of the first video stream. */
    static String probe(String path) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,duration", "-of", "csv=p=0", path).start();
        return new String(process.getInputStream().readAllBytes()).trim();
    }

    /** The mean level of the first 0.2 s of sound, 0 when there is none. */
    static int loudness(String path) throws Exception {
        // Each u8 mono byte is one sample with silence at 128: bytes 128, 200 and 56 give (0 + 72
        // + 72) / 3 = 48.
        byte[] pcm = ffmpeg("-i", path, "-t", "0.2", "-f", "u8", "-ac", "1", "-");
        long sum = 0;
        for (byte b : pcm) {
            sum += Math.abs((b & 0xFF) - 128);
        }
        return pcm.length == 0 ? 0 : (int) (sum / pcm.length);
    }

    /** Tells the screen's player that the video is prepared, as the device would. */
    static void prepared(VideoView view, int width, int height, int duration) {
        // If the screen registered no prepared listener, the shadow returns null here and the call
        // throws NullPointerException.
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }

            @Override
            public int getDuration() {
                return duration;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps save and waits for the tip; returns the files in the video folder. */
    static File[] save(Activity activity) throws Exception {
        ShadowToast.reset();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        // Polls for up to 600 × 100 ms = 60 s, idling the main looper each pass so results posted
        // from other threads get to run; on timeout it returns the listing without failing.
        for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new File(App.getContext().getVideoDir()).listFiles();
    }
}
