/*
 * Stand-in for the ffmpeg library, which is not served: it hands each command to the ffmpeg
 * program (the system property ffmpeg.path, "ffmpeg" on the PATH by default) and reports progress
 * and the end on the main thread.
 */
package ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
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

    private static final Pattern TIME = Pattern.compile("(?:Duration: |time=)(\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FfmpegRunner() {
    }

    /** The video's duration in milliseconds, 0 when ffmpeg can't read it. */
    public static long duration(String path) {
        try {
            for (String line : exec(Arrays.asList("-i", path), null)) {
                if (line.contains("Duration: ")) {
                    return millis(line);
                }
            }
        } catch (IOException | InterruptedException ignored) {
        }
        return 0;
    }

    /** Runs an ffmpeg command line (arguments split on spaces, output file last). */
    public static void run(String cmd, long durationMillis, Listener listener) {
        List<String> args = new ArrayList<>(Arrays.asList(cmd.trim().split("\\s+")));
        start(args, args.get(args.size() - 1), durationMillis, listener);
    }

    public static void run(VideoCutter cutter, OutputPath output, Listener listener) {
        List<String> args = cutter.arguments();
        args.add(output.path);
        start(args, output.path, cutter.length() * 1000L, listener);
    }

    private static void start(List<String> args, String outPath, long durationMillis, Listener listener) {
        new Thread(() -> {
            boolean ok;
            try {
                exec(args, line -> {
                    if (line.contains("time=") && durationMillis > 0) {
                        int percent = (int) Math.min(100, millis(line) * 100 / durationMillis);
                        MAIN.post(() -> listener.onProgress(percent));
                    }
                });
                ok = new File(outPath).length() > 0;
            } catch (IOException | InterruptedException e) {
                ok = false;
            }
            boolean success = ok;
            MAIN.post(() -> {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        }, "ffmpeg").start();
    }

    private interface LineHandler {
        void onLine(String line);
    }

    /** Runs ffmpeg and returns its output lines; throws when it exits with an error. */
    private static List<String> exec(List<String> args, LineHandler handler) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.addAll(Arrays.asList("-hide_banner", "-nostdin", "-y"));
        command.addAll(args);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
                if (handler != null) {
                    handler.onLine(line);
                }
            }
        }
        if (process.waitFor() != 0 && handler != null) {
            throw new IOException("ffmpeg failed: " + String.join("\n", lines));
        }
        return lines;
    }

    private static long millis(String line) {
        Matcher m = TIME.matcher(line);
        if (!m.find()) {
            return 0;
        }
        return (long) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
