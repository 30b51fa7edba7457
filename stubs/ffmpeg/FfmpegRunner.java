/*
 * Stand-in for the ffmpeg library (not served): hands each command to the ffmpeg program (system
 * property ffmpeg.path, "ffmpeg" on the PATH by default) and reports on the main thread.
 */
package ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FfmpegRunner {

    public interface Listener {
        default void onProgress(int percent) {
        }

        void onSuccess();

        void onFailure();
    }

    public static final class OutputPath {
        final String path;

        public OutputPath(String path) {
            this.path = path;
        }
    }

    private static final Pattern TIME = Pattern.compile("(?:Duration: |time=)(\\d+):(\\d+):([\\d.]+)");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The video's duration in milliseconds, 0 when ffmpeg can't read it. */
    public static long duration(String path) {
        long[] duration = {0};
        exec(Arrays.asList("-i", path), line -> {
            if (line.contains("Duration: ")) duration[0] = millis(line);
        });
        return duration[0];
    }

    /** Runs an ffmpeg command line (arguments split on spaces, the output file last). */
    public static void run(String cmd, long durationMillis, Listener listener) {
        List<String> args = Arrays.asList(cmd.trim().split("\\s+"));
        start(args, args.get(args.size() - 1), durationMillis, listener);
    }

    public static void run(VideoCutter cutter, OutputPath output, Listener listener) {
        List<String> args = cutter.arguments();
        args.add(output.path);
        start(args, output.path, cutter.length() * 1000L, listener);
    }

    private static void start(List<String> args, String outPath, long durationMillis, Listener listener) {
        new Thread(() -> {
            boolean ok = exec(args, line -> {
                if (line.contains("time=") && durationMillis > 0) {
                    int percent = (int) Math.min(100, millis(line) * 100 / durationMillis);
                    MAIN.post(() -> listener.onProgress(percent));
                }
            }) && new File(outPath).length() > 0;
            MAIN.post(ok ? listener::onSuccess : listener::onFailure);
        }, "ffmpeg").start();
    }

    /** Runs ffmpeg, handing on each line it prints; true when it exits without an error. */
    private static boolean exec(List<String> args, java.util.function.Consumer<String> lines) {
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("ffmpeg.path", "ffmpeg"),
                "-hide_banner", "-nostdin", "-y"));
        command.addAll(args);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                lines.accept(line);
            }
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static long millis(String line) {
        Matcher m = TIME.matcher(line);
        return m.find() ? (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000) : 0;
    }
}
