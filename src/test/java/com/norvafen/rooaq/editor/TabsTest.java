/*
 * Drives MainActivity through its three tabs. Home items start the player, and setting rows start
 * the feedback and privacy screens. Tool tiles start a video picker whose result opens the
 * matching tool, or a permission dialog when all-files access is off. Started screens are read
 * back from Robolectric's record of started intents and then built from those intents.
 */
package com.norvafen.rooaq.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvafen.rooaq.editor.activity.CcActivity;
import com.norvafen.rooaq.editor.activity.FeedbackActivity;
import com.norvafen.rooaq.editor.activity.GraffitiActivity;
import com.norvafen.rooaq.editor.activity.PrivacyActivity;
import com.norvafen.rooaq.editor.activity.SimplePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The three tabs, each job started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set up
     * MainActivity.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    /** Taps the item at position of the tab's grid and returns the screen it starts. */
    private Intent tapItem(int tab, int position) {
        main.findViewById(tab).performClick();
        shadowOf(main.getMainLooper()).idle();
        ViewGroup container = main.findViewById(R.id.container);
        // Only the page now shown is tapped, and it must be a RecyclerView or the cast throws.
        // position counts laid-out children from the top, which matches the adapter position only
        // while the list is unscrolled.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).isShown()) {
                ((RecyclerView) container.getChildAt(i)).getChildAt(position).performClick();
            }
        }
        shadowOf(main.getMainLooper()).idle();
        // Returns and removes the oldest started intent not yet taken, or null when the tap
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private void allFilesAccess(int mode) {
        // Sets the all-files access app op for this app's uid and package; the tool tests set it
        // before tapping a tile.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), main.getPackageName(), mode);
    }

    /**
     * Walks the tree depth first and clicks every TextView with exactly this text, not just the
     * first. It ignores visibility, so rows on tabs that are not shown are clicked too.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void homeItemsOpenThePlayerWithTheirTitleAndVideo() {
        Intent first = tapItem(R.id.tab_home, 0);
        Intent second = tapItem(R.id.tab_home, 1);
        assertEquals("动态图案", second.getStringExtra("title"));
        // Built from item 0's intent; its VideoView must point at the raw resource home1 after the
        // text 彩条测试 is tapped.
        Activity player = Robolectric.buildActivity(SimplePlayer.class, first).setup().get();
        click(player.getWindow().getDecorView(), "彩条测试");
        assertEquals("android.resource://com.norvafen.rooaq.editor/raw/home1",
                shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void feedbackSubmitsClearsAndCloses() {
        click(main.getWindow().getDecorView(), "意见反馈");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText content = feedback.findViewById(R.id.etContent);
        content.setText("很好用");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        assertTrue(feedback.isFinishing());

        feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyRowsShowTheirOwnText() {
        for (String row : new String[]{"隐私政策", "用户协议"}) {
            click(main.getWindow().getDecorView(), row);
            Activity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            String text = ((TextView) privacy.findViewById(R.id.content)).getText().toString();
            // The text is also the failure message, so a mismatch shows what was displayed.
            assertTrue(text, text.startsWith(row));
        }
    }

    @Test
    public void toolTilesOpenTheirToolWithThePickedVideo() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Only the path matters: the picker contract reads a file Uri back through getPath, so the
        // empty file needs no media store entry.
        File video = File.createTempFile("picked", ".mp4");
        // Pairs of tile position and expected tool: 0 for CcActivity, 1 for GraffitiActivity.
        int[][] tiles = {{0, 0}, {5, 1}};
        for (int[] tile : tiles) {
            Intent picker = tapItem(R.id.tab_tools, tile[0]);
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            // Delivers the picked Uri to the pending picker request as if the user had chosen it;
            // the tool screen is started in response.
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
            Intent tool = shadowOf(main).getNextStartedActivity();
            assertEquals((tile[1] == 0 ? CcActivity.class : GraffitiActivity.class).getName(), tool.getComponent().getClassName());
            assertEquals(video.getPath(), tool.getStringExtra("videoPath"));
        }
    }

    @Test
    public void toolTileWithoutPermissionAsksAndOpensSettings() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        // With access errored, the tap starts nothing and shows a dialog instead.
        assertNull(tapItem(R.id.tab_tools, 2));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
