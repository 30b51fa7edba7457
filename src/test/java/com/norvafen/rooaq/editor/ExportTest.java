/*
 * Robolectric tests that open the reverse, mirror and mute screens on generated inputs and save
 * through Media.save. They check the returned files, first frames, loudness and toasts. reverse()
 * is the shared path for the reverse screen: it sets both check boxes, saves, and returns the last
 * returned file, or null when none came back.
 */
package com.norvafen.rooaq.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvafen.rooaq.editor.activity.InvertedActivity;
import com.norvafen.rooaq.editor.activity.MirrorActivity;
import com.norvafen.rooaq.editor.activity.MuteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Reverse, mirror and mute, each saved into the video folder by the ffmpeg program. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    private static String reverse(String input, boolean video, boolean audio) throws Exception {
        InvertedActivity activity = Media.open(InvertedActivity.class, input);
        activity.<android.widget.CheckBox>findViewById(R.id.cb_inverted_video).setChecked(video);
        activity.<android.widget.CheckBox>findViewById(R.id.cb_inverted_audio).setChecked(audio);
        File[] files = Media.save(activity);
        return files.length == 0 ? null : files[files.length - 1].getPath();
    }

    @Test
    public void reverseRunsTheChosenStreamsBackwards() throws Exception {
        // Fades out to black and to silence: reversed, the start is dark or quiet.
        String input = Media.video("color=white,fade=t=out:d=2");
        for (boolean[] choice : new boolean[][]{{true, true}, {true, false}, {false, true}}) {
            // The video folder is emptied before each choice, so files from earlier rounds cannot
            // be picked up.
            for (File old : new File(App.getContext().getVideoDir()).listFiles()) {
                old.delete();
            }
            String out = reverse(input, choice[0], choice[1]);
            // Reversed, the fade starts black and silent. The first byte is below 128 exactly when
            // video was chosen, and the loudness is under 2 exactly when audio was chosen.
            assertEquals(choice[0], (Media.frame(out)[0] & 0xFF) < 128);
            assertEquals(choice[1], Media.loudness(out) < 2);
        }
    }

    @Test
    public void reverseWithNeitherBoxWritesNothing() throws Exception {
        assertEquals(null, reverse(Media.video("color=white"), false, false));
        // With both boxes cleared, no file comes back and the screen asks for at least one stream.
        assertEquals("至少有一个视频或音频倒放！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mirrorFlipsAndMuteDropsTheSound() throws Exception {
        String input = Media.video("color=black,drawbox=w=80:h=120:c=white:t=fill");
        File[] mirrored = Media.save(Media.open(MirrorActivity.class, input));
        // The white box is drawn from the left edge, so after the flip the top-left byte must fall
        // below 64.
        assertTrue((Media.frame(mirrored[0].getPath())[0] & 0xFF) < 64);
        mirrored[0].delete();
        File[] muted = Media.save(Media.open(MuteActivity.class, input));
        assertEquals(0, Media.loudness(muted[0].getPath()));
        // The input itself must have sound, or a zero for the muted file would prove nothing.
        assertTrue(Media.loudness(input) > 0);
    }

    @Test
    public void aFileThatIsNotAVideoFailsAndLeavesNoOutput() throws Exception {
        File text = File.createTempFile("notes", ".mp4");
        Files.write(text.toPath(), "not a video".getBytes());
        // A text file with a video extension is expected to fail. onFailure deletes the partial
        // output and shows 处理失败, so no file comes back.
        assertEquals(0, Media.save(Media.open(MirrorActivity.class, text.getPath())).length);
        assertEquals("处理失败", ShadowToast.getTextOfLatestToast());
    }
}
