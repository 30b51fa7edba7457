/*
 * Stand-in for the ffmpeg library's video cutter (not served): it collects a clip range and a crop
 * window and turns them into ffmpeg arguments for FfmpegRunner.
 */
package ffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class VideoCutter {

    private final String path;
    private int start;
    private int length;
    private String crop;

    public VideoCutter(String path) {
        this.path = path;
    }

    /** Keeps length seconds from start (seconds). */
    public void clip(int start, int length) {
        this.start = start;
        this.length = length;
    }

    /** Keeps the width x height window whose top-left corner is (x, y), in video pixels (even sizes, as the encoder needs). */
    public void crop(float width, float height, float x, float y) {
        crop = String.format(Locale.US, "crop=%d:%d:%d:%d", (int) width & ~1, (int) height & ~1, (int) x, (int) y);
    }

    int length() {
        return length;
    }

    List<String> arguments() {
        List<String> args = new ArrayList<>(Arrays.asList("-ss", String.valueOf(start), "-i", path));
        if (length > 0) {
            args.addAll(Arrays.asList("-t", String.valueOf(length)));
        }
        if (crop != null) {
            args.addAll(Arrays.asList("-vf", crop));
        }
        return args;
    }
}
