/*
 * Robolectric tests of main's album tab. album() writes two files with known modification times
 * and a subfolder into the app's files folder, registers a video frame for b.mp4 only, starts main
 * through Host and taps the Album tab. The helpers find a row by its file-name label and walk the
 * view tree to its thumbnail or its last child, the menu button; pick taps that button and runs a
 * menu item by id. The tests cover ordering and dates, the empty state, playback in act_mp3player,
 * and the open, share, save and delete menu items.
 */
package belritor.vk.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVideoView;

import anywheresoftware.b4a.keywords.DateTime;

/** The album of downloaded files, playing a file, and a row's menu. */
public class AlbumTest extends Host {
    /**
     * Millisecond timestamps; NEW is larger, so b.mp4 is the newer file.
     */
    private static final long OLD = 1000000000000L, NEW = 1700000000000L;

    private main album() throws Exception {
        File dir = app.getFilesDir();
        // a.mp4 holds three bytes, which the save test later expects to see copied.
        Files.write(new File(dir, "a.mp4").toPath(), new byte[] {1, 2, 3});
        Files.write(new File(dir, "b.mp4").toPath(), new byte[] {4});
        new File(dir, "a.mp4").setLastModified(OLD);
        new File(dir, "b.mp4").setLastModified(NEW);
        // The subfolder must not show up: exactly two rows are expected.
        new File(dir, "folder").mkdir();
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Only b.mp4 gets a frame, so only its thumbnail gets a drawable and a.mp4's stays null.
        ShadowMediaMetadataRetriever.addFrame(new File(dir, "b.mp4").getPath(), 1, frame);
        main m = start();
        // The tap goes to the view that holds the "Album" label.
        tap(find(m.getWindow().getDecorView(), "Album").getParent());
        return m;
    }

    /** The panel of the row that shows this file. */
    private static View row(main m, String name) {
        // Two steps up from the label reach the row panel; this depends on the row's nesting.
        return (View) find(m._pnl_album.getObject(), name).getParent().getParent();
    }

    private static ImageView thumbnail(main m, String name) {
        // The row's first child, then that view's first child, is the thumbnail.
        return (ImageView) ((ViewGroup) ((ViewGroup) row(m, name)).getChildAt(0)).getChildAt(0);
    }

    private static void pick(main m, String name, int item) {
        ViewGroup row = (ViewGroup) ((ViewGroup) row(m, name)).getChildAt(0);
        // The last child of the row's inner group is taken as the menu button.
        tap(row.getChildAt(row.getChildCount() - 1));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        // Host's idle lets the work posted by the menu action run before the asserts.
        idle(50);
    }

    @Test
    public void albumListsFilesNewestFirstWithTimeAndDateAndSkipsFolders() throws Exception {
        main m = album();
        assertTrue(m._pnl_album.getVisible());
        assertEquals(2, m._xclv._getsize());
        // Newest first: b.mp4's row sits above a.mp4's.
        assertTrue(row(m, "b.mp4").getTop() < row(m, "a.mp4").getTop());
        // A row shows the file's last-modified time, " - ", then its date.
        assertTrue(find(row(m, "a.mp4"), DateTime.Time(OLD) + " - " + DateTime.Date(OLD)) != null);
        assertTrue(thumbnail(m, "b.mp4").getDrawable() != null);
        assertTrue(thumbnail(m, "a.mp4").getDrawable() == null);
        // The go-to-download button is hidden while the album has files.
        assertFalse(m._cmd_gotoconvert.getVisible());
    }

    @Test
    public void anEmptyAlbumLeadsBackToTheDownloadTab() throws Exception {
        main m = start();
        tap(find(m.getWindow().getDecorView(), "Album").getParent());
        assertEquals(0, m._xclv._getsize());
        // With no rows, that button switches back to the download panel.
        tap(m._cmd_gotoconvert.getObject());
        assertTrue(m._pnl_download.getVisible());
        assertFalse(m._pnl_album.getVisible());
    }

    @Test
    public void tappingARowPlaysTheFile() throws Exception {
        main m = album();
        tap(row(m, "b.mp4"));
        Intent play = shadowOf(app).getNextStartedActivity();
        // The player is built from the intent the tap started; its VideoView is the only child of
        // the content view because onCreate sets it as the content.
        act_mp3player player = Robolectric.buildActivity(act_mp3player.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(new File(app.getFilesDir(), "b.mp4").getPath(), video.getVideoPath());
        // START shows that video.start() ran on the right path.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void rowMenuOpensSharesSavesAndDeletes() throws Exception {
        main m = album();
        // Item 3 plays the file: the list view's tag holds the chosen name, and act_mp3player is
        // started.
        pick(m, "a.mp4", 3);
        assertEquals("a.mp4", m._xclv._asview().getTag());
        assertEquals(act_mp3player.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        pick(m, "a.mp4", 4);
        // Item 4 shares through a chooser, so the real send intent is read from EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.fromFile(new File(app.getFilesDir(), "a.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        pick(m, "a.mp4", 6);
        // Item 6 saves a copy: a create-document picker opens, the test answers it with a uri
        // wired to an in-memory stream, and the file's bytes must arrive there.
        ShadowActivity.IntentForResult picker = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        Uri picked = Uri.parse("content://documents/a.mp4");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(picked, saved);
        shadowOf(m).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle(50);
        assertArrayEquals(new byte[] {1, 2, 3}, saved.toByteArray());

        pick(m, "a.mp4", 5);
        // Item 5 deletes only after the dialog's positive button, leaving the file gone and one
        // row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(new File(app.getFilesDir(), "a.mp4").exists());
        assertEquals(1, m._xclv._getsize());
    }
}
