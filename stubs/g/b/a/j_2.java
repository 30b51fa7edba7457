/*
 * Stand-in for XXPermissions (not served): answers from the permissions' real state (all-files
 * access for MANAGE_EXTERNAL_STORAGE) and opens the app's permission settings.
 */
package g.b.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class j_2 {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 j(Activity activity) {
        return new j_2(activity);
    }

    public j_2 e(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * This stub only reads the current grant state and never asks the user, unlike XXPermissions,
     * whose request prompts for permissions not yet granted. Denials here also always report never
     * as false.
     */
    public void f(d_2 callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? !Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.a(permissions, true);
        } else {
            callback.b(denied, false);
        }
    }

    /** Opens the settings page where the user grants the permissions. */
    public static void h(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(permissions.contains(MANAGE_EXTERNAL_STORAGE)
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }
}
