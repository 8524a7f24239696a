/*
 * Checks main's start-up on a freshly started main: the screen texts and guide, the start of the
 * clipboard service, and the storage-permission explanation with its handling of a denial on
 * different SDK levels. It also covers taking a VK link from the clipboard on resume, the Paste
 * button, double Back to exit and the ads label. Permission results are fed straight into
 * onRequestPermissionsResult with request code 1, not through a system dialog.
 */
package belritor.vk.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Start, resume with a link, paste, Back, the ads label. */
public class StartTest extends Host {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Test
    public void startShowsTheScreenStartsTheServiceAndAsksForStorage() throws Exception {
        main m = start();
        View screen = m.getWindow().getDecorView();
        assertEquals("Video Saver", m._lbl_titleapp.getText());
        assertEquals("Paste Video Url here. Ex:https://vk.com/video123_456", m._txturl.getObject().getHint().toString());
        for (String text : new String[] {"Paste", "Download", "Open App", "Email", "Open website", "Album", "View ads"})
            assertNotNull(text, find(screen, text));
        assertTrue(m._bbcodeview1._mbase.getVisible());
        // The first service main starts must be srv_clip.
        assertEquals(srv_clip.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // the config request fails quietly
        idle(100);
        assertEquals(0, ShadowToast.shownToastCount());

        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please allow permission to save file", shadowOf(explain).getTitle().toString());
        // Accepting the explanation is what requests the storage permission.
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(STORAGE, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        m.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        idle(10);
        // SDK 35 always denies it, so the denial does not ask again; below SDK 29 it does
        assertSame(explain, ShadowAlertDialog.getLatestAlertDialog());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to P for this one call and restored in finally so later tests see the
        // real level; under it the second denial must open a new, showing dialog.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            m.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
            idle(10);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNotSame(explain, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The permission is granted both in the shadow app and in the result, after which main's
        // folder must exist on external storage.
        shadowOf(app).grantPermissions(STORAGE);
        m.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        idle(10);
        assertTrue(new File(Environment.getExternalStorageDirectory(), main._folderapp).isDirectory());
    }

    @Test
    public void resumeTakesAVkLinkFromTheClipboard() throws Exception {
        main m = start();
        copy("watch this https://vk.com/video-1_2 now");
        // Pausing and resuming runs main's resume handling, which reads the clipboard and keeps
        // only the VK link from the surrounding words.
        controller.pause().resume();
        idle(50);
        assertEquals("https://vk.com/video-1_2", m._txturl.getText());
    }

    @Test
    public void pastePutsTheLastUrlOfTheClipboardOrNothing() throws Exception {
        main m = start();
        // Paste takes the last URL in the text, here the VK link after a non-VK one, and text
        // without a URL empties the field.
        copy("see http://a.example/x and https://vk.com/video-1_2");
        tap(m._btn_paste.getObject());
        assertEquals("https://vk.com/video-1_2", m._txturl.getText());
        copy("no link here");
        tap(m._btn_paste.getObject());
        assertEquals("", m._txturl.getText());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        main m = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle(10);
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        // Two and a half seconds pass, more than the two-second window, so the next Back counts as
        // a first press again and only the one after it closes.
        idle(2500);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle(10);
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle(10);
        assertTrue(m.isFinishing());
    }

    @Test
    public void adsLabelAsksAndYesRequestsAnInterstitial() throws Exception {
        main m = start();
        tap(m._lblfakeads.getObject());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("View interesting ads", shadowOf(ask).getTitle().toString());
        // The B4A-tagged log lines are counted first so that only lines written after the tap are
        // searched.
        int before = ShadowLog.getLogsForTag("B4A").size();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // The ad request fails here and main logs that failure, and this message proves the
        // request was made.
        assertTrue(ShadowLog.getLogsForTag("B4A").subList(before, ShadowLog.getLogsForTag("B4A").size()).stream()
                .anyMatch(l -> l.msg.startsWith("Failed to load full screen ad")));
    }
}
