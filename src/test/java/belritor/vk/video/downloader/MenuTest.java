/*
 * Drives the top menu and the guide's buttons of a freshly started main and checks the intents,
 * dialogs and toasts they produce. pick opens the menu by tapping cmdmenu and fires the item with
 * the given id, and guide taps a named view of bbcodeview1. Both clear the queue of started
 * activities first, so started and its mail and view checks read only what that one action
 * launched. dialog and press work on the latest alert dialog, and each action is followed by a
 * short looper idle so posted work runs before the checks.
 */
package belritor.vk.video.downloader;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The top menu and the guide's buttons. */
public class MenuTest extends Host {
    private main m;

    @Before
    public void open() throws Exception {
        m = start();
    }

    private PopupMenu pick(int id) {
        tap(m._cmdmenu.getObject());
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        // The queue is cleared after the menu opens and before the item runs, so only the item's
        // own launches remain.
        shadowOf(app).clearNextStartedActivities();
        // Items are addressed by id. As the tests below use them, 0 is how to download, 1
        // auto-download, 2 share, 3 rate, 4 about, 5 policy, 7 more apps, 8 directory and 9
        // report.
        p.getMenu().performIdentifierAction(id, 0);
        idle(50);
        // The popup is returned so a caller can read item titles as they were when the menu
        // opened.
        return p;
    }

    private void guide(String name) {
        shadowOf(app).clearNextStartedActivities();
        tap(m._bbcodeview1._getviews().Get(name));
    }

    private AlertDialog dialog(String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Fails at once if the latest dialog has another title, so a test never presses a button
        // on the wrong dialog.
        assertEquals(title, shadowOf(d).getTitle().toString());
        return d;
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle(50);
    }

    private Intent started(String action) {
        // Takes the next started activity; if nothing was started this is null, and the next line
        // fails with a NullPointerException.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(action, i.getAction());
        return i;
    }

    private void mail(String subject) {
        Intent i = started(Intent.ACTION_SENDTO);
        assertEquals("mailto", i.getData().getScheme());
        assertEquals(subject, i.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private void view(String uri) {
        assertEquals(uri, started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void howToDownloadShowsTheGuideOnTheDownloadTab() {
        // Switches to the Album tab first by tapping the parent of the Album label, so the menu
        // item has to bring the download tab back.
        tap(find(m.getWindow().getDecorView(), "Album").getParent());
        assertFalse(m._pnl_download.getVisible());
        pick(0);
        assertTrue(m._pnl_download.getVisible() && !m._pnl_album.getVisible());
        // Besides switching tabs, the item shows the shadow panel and the guide over it.
        assertTrue(m._pnl_shaddow.getVisible() && m._bbcodeview1._mbase.getVisible());
    }

    @Test
    public void menuItemsStartEmailShareAndBrowser() {
        pick(9);
        mail("Report DCMA for app : Video Saver");
        pick(4);
        mail("About app : Video Saver");
        pick(5);
        view("https://developer.example/policy");
        pick(2);
        // Share wraps an ACTION_SEND text intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent send = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Video Saver is a very good app! You can download here : "
                + "https://play.google.com/store/apps/details?id=belritor.vk.video.downloader",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppLeadsToStoreEmailOrThanks() {
        pick(3);
        press(dialog("Rate app"), BUTTON_POSITIVE);
        view("market://details?id=belritor.vk.video.downloader");
        pick(3);
        press(dialog("Rate app"), BUTTON_NEGATIVE);
        mail("Suggest for app Video Saver");
        pick(3);
        press(dialog("Rate app"), BUTTON_NEUTRAL);
        // The neutral button starts nothing and only shows a thank-you toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Thank you !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsAndAppDirectoryShowTheirDialogs() {
        pick(7);
        press(dialog("More apps"), BUTTON_POSITIVE);
        started(Intent.ACTION_VIEW);
        pick(8);
        String text = shadowOf(dialog("Directory to save")).getMessage().toString();
        // The first line of the message must be the folder under Phone, and the second line must
        // hold a path; the text is the failure message.
        assertTrue(text, text.startsWith("Phone/Video-Downloader-for-VK\n") && text.split("\n")[1].contains("/"));
    }

    @Test
    public void autoDownloadTogglesAndIsKeptForTheNextStart() throws Exception {
        // The title is taken from the menu as it was when opened. Auto-download starts on, so the
        // item reads Turn off, and choosing it clears srv_clip._enable.
        assertTrue(pick(1).getMenu().findItem(1).getTitle().toString().contains("Turn off auto-download"));
        assertFalse(srv_clip._enable);
        assertEquals("App will not auto-detect link when users copy", ShadowToast.getTextOfLatestToast());
        // newProcess resets main's static fields and start runs main again; srv_clip._enable must
        // still be false afterwards, and the menu must now offer to turn it on.
        newProcess();
        m = start();
        assertFalse(srv_clip._enable);
        assertTrue(pick(1).getMenu().findItem(1).getTitle().toString().contains("Turn on auto-download"));
        assertTrue(srv_clip._enable);
    }

    @Test
    public void openAppWithoutVkOffersItsStorePage() {
        // No VK package is installed here, so Open App shows a toast and an install dialog whose
        // positive button opens VK's store page.
        guide("btn");
        assertEquals("You need install official VK-\u0412\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u0435 to use app",
                ShadowToast.getTextOfLatestToast());
        press(dialog("Select app to install"), BUTTON_POSITIVE);
        view("market://details?id=com.vkontakte.android");
    }

    @Test
    public void openAppLaunchesAnInstalledVk() throws Exception {
        // A VK activity with a launcher filter is registered, so the launch intent for VK's
        // package resolves and Open App starts it directly.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName vk = new ComponentName("com.vkontakte.android", "com.vkontakte.android.Main");
        pm.addActivityIfNotPresent(vk);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(vk, launcher);
        guide("btn");
        assertEquals(vk, started(Intent.ACTION_MAIN).getComponent());
    }

    @Test
    public void emailAndWebsiteButtons() {
        guide("btn2");
        mail("About app : Video Saver");
        guide("btn3");
        // The website button asks first: neutral cancels without starting anything, and positive
        // opens the site.
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEUTRAL);
        assertNull(shadowOf(app).getNextStartedActivity());
        guide("btn3");
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        view("https://developer.example/");
    }
}
