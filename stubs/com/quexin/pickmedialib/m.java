/*
 * Stand-in for the media picker library (not served): hands on to the device's own picker and
 * turns the picked Uri into a file path.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class m extends ActivityResultContract<n, o> {

    private Context context;
    private int requestCode;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, n input) {
        this.context = context.getApplicationContext();
        requestCode = input.requestCode;
        return new Intent(Intent.ACTION_PICK).setType(input.videoOnly ? "video/*" : "image/*");
    }

    @Override
    public o parseResult(int resultCode, @Nullable Intent intent) {
        List<j_2> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            String path = path(intent.getData());
            if (path != null) {
                items.add(new j_2(path));
            }
        }
        return new o(requestCode, items);
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
