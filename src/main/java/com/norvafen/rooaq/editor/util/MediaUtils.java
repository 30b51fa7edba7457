/*
 * Static helpers that remove and index media-store entries by file path and format playback times.
 */
package com.norvafen.rooaq.editor.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

public class MediaUtils {

    public static void deleteImage(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Deletes rows of the images table whose _data column equals the path. A null or empty
        // path returns before any query.
        context.getContentResolver().delete(uri, "_data=?", new String[]{filePath});
    }

    public static void deleteVideo(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        context.getContentResolver().delete(uri, "_data=?", new String[]{filePath});
    }


    /**
     * duration and progress are in seconds: a duration of 3725 with progress 0 gives s followed by
     * 01:02:05. Any exception yields an empty string.
     */
    public static String formatRemainingTime(String s, int duration, int progress) {
        try {
            return String.format(Locale.CHINA, "%s%02d:%02d:%02d", s, (duration - progress) / 3600, (duration - progress) % 3600 / 60, (duration - progress) % 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void scanMediaFile(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        // Null MIME types let the scanner infer the type from the file extension. Once the scan
        // completes, the returned uri is broadcast as a scan request.
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, (path, uri) -> {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);
        });
    }

    public static String formatMillis(long millis) {
        // Minutes are not wrapped into hours: 125500 ms gives 02:05, and 3600000 ms gives 60:00.
        long second = millis / 1000;
        long minute = second / 60;
        long surplusSecond = second % 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, surplusSecond);
    }

}
