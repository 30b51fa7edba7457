/*
 * Starts the launcher activity that the merged manifest names and prints every shown text. It
 * saves a picture of the first screen and checks that each tab button brings its own fragment to
 * the front. Real drawing comes from Robolectric's native graphics mode, and visible() finds the
 * fragment now shown.
 */
package com.norvafen.rooaq.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvafen.rooaq.editor.fragment.HomeFragment;
import com.norvafen.rooaq.editor.fragment.SettingFragment;
import com.norvafen.rooaq.editor.fragment.Tab2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, prints what the first screen shows, writes it to
 * target/launcher.png and switches the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsThreeTabsAndSwitches() throws Exception {
        // The launch intent is resolved from the manifest, so the test follows whichever activity
        // is marked as launcher; it is null if none is.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norvafen.rooaq.editor");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        // Uses the decor view's laid-out size, and createBitmap throws if setup left it 0 wide or
        // high. The target folder must already exist for the stream to open.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("工具", ((TextView) activity.findViewById(R.id.tab_tools)).getText().toString());
        assertTrue(visible(activity) instanceof HomeFragment);
        activity.findViewById(R.id.tab_tools).performClick();
        assertTrue(visible(activity) instanceof Tab2Fragment);
        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(visible(activity) instanceof SettingFragment);
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so text inside tabs that are
        // not on screen is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Fragment visible(FragmentActivity activity) {
        // Returns the first fragment in the manager's list that is visible, or null when none is.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
