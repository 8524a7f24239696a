package belritor.vk.video.downloader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;
import b4a.util.BClipboard;

import com.datasteam.b4a.controls.AnimatedGifViewWrapper;
import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;
import com.rootsoft.rspopupmenu.RSPopupMenu;

import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.donmanfred.AlertDialogBuilder;
import de.donmanfred.BottomNavigationItemWrapper;
import de.donmanfred.BottomNavigationViewWrapper;

import ir.aghajari.retrofitglide.Amir_Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smm.smmcolordialogwrapper.colordialogwrapper;
import smm.smmpromptdialogwrapper.promptdialogwrapper;

import tastytoastwrapper.tastytoastWrapper;

import uk.co.gingerscrack.jSoup.jSoup;

/**
 * Implements B4AActivity so the runtime can hand it menu items through addMenuItem; the static
 * subs do not receive this reference and instead reach the current instance's views through
 * mostCurrent.
 */
public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
     * onPause unless dontPause is set, and the static subs dereference it to reach views, so a sub
     * that runs while it is null fails with a null pointer.
     */
    public static main mostCurrent;
    /**
     * Becomes true once WaitForLayout sees a non-zero width. onCreate resets it, so each new
     * instance polls again, and a later poll for the same instance stops at once instead of
     * running afterFirstLayout twice.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; afterFirstLayout passes
     * it as the firsttime argument and clears it right after, so later instances get false.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process,
     * even when several activities are created.
     */
    private static boolean processGlobalsRun;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance if it is still alive and is not the new one, so two copies of this screen do not
     * stay open together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the process marked active and leaves
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists. Null means not yet checked, so
     * subExists runs only on the first key press of each instance; onKeyUpSubExist works the same
     * way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public RSPopupMenu _popupmenu2 = null;
    public tastytoastWrapper _tt = null;
    public JavaObject _nativeme = null;
    public AdViewWrapper.InterstitialAdWrapper _iad = null;
    public bbcodeview _bbcodeview1 = null;
    public bctextengine _textengine = null;
    public ACEditTextWrapper _txturl = null;
    public ButtonWrapper _cmdmenu = null;
    public RSPopupMenu _popupmenu = null;
    public BottomNavigationViewWrapper _navigation1 = null;
    public AnimatedGifViewWrapper _animatedgifview1 = null;
    public LabelWrapper _lblfakeads = null;
    public PanelWrapper _pnl_album = null;
    public PanelWrapper _pnl_download = null;
    public BottomNavigationItemWrapper _item1 = null;
    public BottomNavigationItemWrapper _item2 = null;
    public customlistview _xclv = null;
    public ButtonWrapper _btn_paste = null;
    public ButtonWrapper _btn_downloadmain = null;
    public PanelWrapper _pnl_shaddow = null;
    public LabelWrapper _dl_lbl_duration = null;
    public ImageViewWrapper _dl_img_thumb = null;
    public LabelWrapper _dl_lbl_title = null;
    public LabelWrapper _dl_lbl_des = null;
    public ButtonWrapper _dl_btn_menu = null;
    public PanelWrapper _pnl_dl_item = null;
    /**
     * Height of each album row, set to 150 dip converted to pixels by every
     * _create_item_list_media call and reset to 0 by _globals.
     */
    public static int _rowheight;
    public pressbacktoexit _backtoexit = null;
    public ButtonWrapper _cmd_openapp = null;
    public LabelWrapper _lbl_titleapp = null;
    public LabelWrapper _dl_lbl_typemedia = null;
    public PanelWrapper _pnl_currentdown = null;
    public ProgressBarWrapper _progressbar1 = null;
    public LabelWrapper _lbl_statusdownload = null;
    public clsadmob _ads = null;
    public clsfile _fm = null;
    public filenamegetter2022 _fileinfo2022 = null;
    public pickfile2022 _filepicknew = null;
    public AdViewWrapper _banneradfixedsize = null;
    public ButtonWrapper _cmd_gotoconvert = null;
    public PanelWrapper _pnl_header = null;
    public static JavaObject _ion;
    /**
     * Encoded base address. _fetch_data_online passes it through starter._decryptstringads before
     * appending the config file name, so this value is never used as a URL directly.
     */
    public static String _urlconfig = "";
    public static B4XViewWrapper.XUI _xui;
    public static String _ten_mainapp = "";
    public static String _link_privacy = "";
    public static String _link_dev_app = "";
    public static Map _gifscache;
    /**
     * Folder name placed under the external root below SDK 29; the help text and the storage
     * dialog also show it after "Phone/".
     */
    public static String _folderapp = "";
    /**
     * Directory used by _deletefile and by the directory test in the album listing.
     * _activity_create sets it to the internal files dir on SDK 29 and up, or to the external root
     * plus _folderapp below that; until then it is empty.
     */
    public static String _fulllinkfolder_app = "";
    /**
     * Either "main" or "clipboard" in the branches of _subresume; it starts as "main". Any other
     * value makes _subresume skip both branches, including the clipboard-service sync.
     */
    public static String _currentmode = "";
    /**
     * Link shown in the URL box by _subresume. In "main" mode _subresume sets it from the
     * clipboard first; in "clipboard" mode it is read without being set there, so it must already
     * hold the link.
     */
    public static String _current_url = "";
    public static RuntimePermissions _rp;
    /**
     * BBCode help text built once in _activity_create and shown again when popup menu item 0 is
     * chosen.
     */
    public static String _huongdanchung = "";
    public static String _banner_code = "";
    public static String _inter_code = "";
    public static String _open_code = "";
    public downloadservice _downloadservice = null;
    public hu2s _hu2s = null;
    public srv_clip _srv_clip = null;
    public sharelib _sharelib = null;
    public statemanager _statemanager = null;
    public act_startupok _act_startupok = null;
    public starter _starter = null;
    public act_mp3player _act_mp3player = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public String vk = "https?:\\/\\/(www\\.)?vk\\.[^\\/,^\\.]{2,}\\/video\\-.+";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework's own onCreate has to run first; everything below relies on the window it
        // sets up.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // A null processBA means this is the first activity creation in the process. The shared BA
        // is built, its hook subs are loaded from this class, and the display density is stored so
        // later dip conversions use it.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "belritor.vk.video.downloader",
                    "belritor.vk.video.downloader.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // The process stays marked paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old activity BA reference; afterFirstLayout installs the one built for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // View sizes are unknown until the layout is measured, so the rest of creation waits for
        // WaitForLayout; only when the starter helper returns true is the first poll posted here,
        // 5 ms later.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a width, then pins the layout params to the
     * measured width and height and runs afterFirstLayout. It stops without acting when creation
     * already finished or when mostCurrent is null, for example because the activity paused before
     * its first layout.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation in a fixed order: activity BA and wrapper, shell-mode events, process
     * globals once, fresh activity globals, then activity_create and activity_resume. The first
     * check drops a stale poll for an instance that was replaced; the second check, after
     * activity_create, stops the resume when a newer instance became current while that sub ran.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "belritor.vk.video.downloader", "belritor.vk.video.downloader.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "belritor.vk.video.downloader.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because _globals and activity_create read values such as
        // _folderapp and _xui that they set.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11, so menu items added
        // during activity_create are rebuilt into the action bar; a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use, so menuItems stays null when no item was ever added,
        // and onCreateOptionsMenu then shows no menu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The click listener raises "<eventname>_click" with the event name lowered using the
            // runtime's culture, so an item with event name "Share" raises share_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the tap; every other
        // item goes to the default handling, which is where the per-item click listeners act.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Bridges one menu entry to its event: the title is passed as the sender and the event is
     * raised from the UI queue, then the click is reported as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Class token used as the event target for HTTP jobs, download callbacks and ad callbacks, and
     * as the name source for _getba.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null result counts as handled. A false result finishes the activity when the key is
         * Back and otherwise lets the key fall through. _activity_keypress returns true for Back,
         * so Back goes to the press-again-to-exit helper instead of finishing.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent instead of the one that
        // first started this instance.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before activity_pause is raised, so they do not outlive
        // the paused instance.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference means a later onCreate has no old instance left to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mostCurrent is set before the framework's resume work is posted, so static subs reached
        // from hooks see this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the first layout is pending
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume after onResume has returned, but only when the instance it was
     * created for is still current; the check is repeated after the paused flag is cleared, in
     * case the current instance changed in between.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA delivers the result to a callback registered through its
        // startActivityForResult, which is how _startactivityforresult receives the save-dialog
        // answer as ion_event.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the "globals" event, which runs _globals and gives this instance fresh view wrappers
     * before the layout binds them.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One event is raised for each permission in the request.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True when any of the three activities has a current instance; the OR keeps it true when more
     * than one does.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (act_startupok.mostCurrent != null);
        vis = vis | (act_mp3player.mostCurrent != null);
        return vis;
    }

    /**
     * The flag is set before the calls, so a module that throws is not retried on the next
     * creation; checked exceptions come out unchecked as RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                downloadservice._process_globals();
                hu2s._process_globals();
                srv_clip._process_globals();
                sharelib._process_globals();
                statemanager._process_globals();
                act_startupok._process_globals();
                starter._process_globals();
                act_mp3player._process_globals();
                b4xcollections._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds the main screen in this order: back-to-exit helper, layout "1", ad setup, config
     * fetch, help text with its embedded buttons, bottom navigation, clipboard service, storage
     * folder and permission. Loading the layout first matters because it binds the view fields,
     * such as _txturl and _navigation1, that every later step writes to.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._backtoexit._initialize(processBA, "Press Back again to exit");
        mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
        // _khoitaotoanbo returns at its first wait, so ads finish setting up later;
        // _fetch_data_online only submits a job whose answer arrives in _jobdone.
        _khoitaotoanbo();
        _fetch_data_online();
        mostCurrent._lbl_titleapp.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        mostCurrent._animatedgifview1.Load(File.getDirAssets(), "gifads.gif", false);
        mostCurrent._txturl.setHint(starter._loc._localize("Paste Video Url here. Ex:https://vk.com/video123_456"));
        // The text engine is bound to the activity's view before the bbcode view gets its text.
        mostCurrent._textengine._initialize(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()));

        // The three buttons are put in the bbcode view's view map under "btn", "btn2" and "btn3"
        // before _settext, so the [View=...] tags in the help text find them; their event names
        // route taps to _btn_click, _btn2_click and _btn3_click.
        ButtonWrapper _b = new ButtonWrapper();
        _b.Initialize(mostCurrent.activityBA, "btn");
        _b.setText(BA.ObjectToCharSequence(starter._loc._localize("Open App")));
        _b.setTextSize(17.0F);
        _b.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _b.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(120), Common.DipToCurrent(60));
        mostCurrent._bbcodeview1._getviews().Put("btn", _b.getObject());

        ButtonWrapper _b2 = new ButtonWrapper();
        _b2.Initialize(mostCurrent.activityBA, "btn2");
        _b2.setText(BA.ObjectToCharSequence("Email"));
        _b2.setTextSize(17.0F);
        _b2.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _b2.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(120), Common.DipToCurrent(60));
        mostCurrent._bbcodeview1._getviews().Put("btn2", _b2.getObject());

        ButtonWrapper _b3 = new ButtonWrapper();
        _b3.Initialize(mostCurrent.activityBA, "btn3");
        _b3.setText(BA.ObjectToCharSequence("Open website"));
        _b3.setTextSize(17.0F);
        _b3.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _b3.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(120), Common.DipToCurrent(60));
        mostCurrent._bbcodeview1._getviews().Put("btn3", _b3.getObject());

        // URL box background: white fill, 5 dip corner radius and a 1 dip gray border.
        ColorDrawable _cd = new ColorDrawable();
        _cd.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(1), Colors.Gray);
        mostCurrent._txturl.setBackground(_cd.getObject());

        // Each piece is localized first and then concatenated into the BBCode template below, so a
        // translation with BBCode brackets would become markup.
        String _howto = Common.SmartStringFormatter("", starter._loc._localize("How To download videos from"));
        String _appname1 = Common.SmartStringFormatter("", _ten_mainapp);
        String _step1 = Common.SmartStringFormatter("", starter._loc._localize("Open official app"));
        String _appname2 = Common.SmartStringFormatter("", _ten_mainapp);
        String _step2 = Common.SmartStringFormatter("",
                starter._loc._localize("Click \"Share\" button on video you want To download Then Select "));
        String _label1 = Common.SmartStringFormatter("", B4AApplication.getLabelName());
        String _step3 = Common.SmartStringFormatter("",
                starter._loc._localize("Or view video And click \"Share\", Then Select \"Share in app\" Then Select  "));
        String _label2 = Common.SmartStringFormatter("", B4AApplication.getLabelName());
        // The same string is stored in _huongdanchung so popup menu item 0 can show it again
        // without rebuilding it.
        String _s = _huongdanchung = "[Alignment=Center]We will respond to customer support inquiries within 3 business days, and within 24 hours to any support or Product concerns stated to be urgent by Google by email or webform:\n[View=btn2 Vertical=10/] or [View=btn3 Vertical=10/][/Alignment]\n[b][Alignment=Center]"
                + _howto + " " + _appname1
                + " [/Alignment][/b]\n[Color=#ff0000][TextSize=30][b]     [MaterialIcons=0xE400/] [/b][/TextSize][/color] [TextSize=16][vertical=-5]"
                + _step1 + " " + _appname2
                + "[/vertical][/TextSize]  [View=btn Vertical=10/]\n[Color=#ff0000][TextSize=30][b]     [MaterialIcons=0xE401/] [/b][/TextSize][/color] [TextSize=16][vertical=-5]"
                + _step2 + " " + _label1
                + "[/vertical][/TextSize] \n[Color=#ff0000][TextSize=30][b]     [MaterialIcons=0xE3FB/] [/b][/TextSize][/color] [TextSize=16][vertical=-5]"
                + _step3 + " " + _label2
                + "[/vertical][/TextSize] \n[Color=#ff0000][TextSize=30][b]     [MaterialIcons=0xE3FD/] [/b][/TextSize][/color] [TextSize=16][vertical=-5]"
                + Common.SmartStringFormatter("",
                starter._loc._localize("Click \"Download\" To save videos ! All files are saved on Phone/"))
                + Common.SmartStringFormatter("", _folderapp) + "[/vertical][/TextSize] \n";
        // Invalid markup is recorded as the last exception and creation goes on with no help text.
        try {
            mostCurrent._bbcodeview1._settext(_s);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        // Tab 0 is Download and tab 1 is Album; _navigation1_onnavigationitemclick and every
        // selectTab call depend on this order.
        mostCurrent._navigation1.setItemActiveColorWithoutColoredBackground(Colors.White);
        mostCurrent._navigation1.setColor(Colors.White);
        mostCurrent._navigation1.isColoredBackground(true);
        mostCurrent._item1.Initialize(processBA, "Download", Colors.White, "downloadicon");
        mostCurrent._navigation1.addTab(mostCurrent._item1.getObject());
        mostCurrent._item2.Initialize(processBA, "Album", Colors.White, "albumicon");
        mostCurrent._navigation1.addTab(mostCurrent._item2.getObject());
        mostCurrent._navigation1.isWithText(true);
        mostCurrent._navigation1.setTextActiveSize(23.0F);
        mostCurrent._navigation1.setTextInactiveSize(18.0F);
        mostCurrent._nativeme.InitializeContext(processBA);
        // The clipboard service flag is synced from the saved setting before the service is
        // started.
        _sendvaluetosv();
        Common.StartService(processBA, srv_clip.getObject());
        // From SDK 29 files go to the app's internal directory; below that they go to a folder
        // under the external root, which needs the write permission.
        if (Phone.getSdkVersion() >= Build.VERSION_CODES.Q) {
            _fulllinkfolder_app = File.getDirInternal();
        } else {
            _fulllinkfolder_app = File.getDirRootExternal() + "/" + _folderapp;
        }
        // Without the permission the explanation dialog runs, and the folder is made later in
        // _activity_permissionresult. With it the folder is made now, but only below SDK 29.
        if (!_rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
            _dialog_request_permission();
        } else {
            if (Phone.getSdkVersion() >= Build.VERSION_CODES.Q) {
                Common.LogImpl("7196694", "ko can tao thu muc", 0);
            } else {
                File.MakeDir(File.getDirRootExternal(), _folderapp);
            }
            Common.LogImpl("7196702", "Da duoc cap quyen roi sao?", 0);
        }
        // In a mode other than "main", _subresume also runs here; _activity_resume runs it again
        // right after creation.
        if (!_currentmode.equals("main")) {
            _subresume();
        }
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Returning true for Back makes HandleKeyDelayed treat the key as handled, so the activity
        // closes only through the press-again-to-exit helper.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._backtoexit._taptoclose();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // The ads helper is told about going to the background only when the user is closing the
        // screen, not for a plain pause.
        if (_userclosed) {
            mostCurrent._ads._background();
        }
        return "";
    }

    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Below SDK 29 the folder needs this permission, so a denial shows the explanation
            // again. Newer versions always deny it. The folder is created only after a grant.
            if (!_result) {
                if (Phone.getSdkVersion() < Build.VERSION_CODES.Q) {
                    _dialog_request_permission();
                }
            } else {
                Common.LogImpl("7524296", "Da duoc cap quyen va tao thu muc luon", 0);
                File.MakeDir(File.getDirRootExternal(), _folderapp);
            }
        }
        return "";
    }

    /**
     * Runs after every resume, including the first one right after activity_create; _subresume
     * continues on its own after its first wait.
     */
    public static String _activity_resume() throws Exception {
        _subresume();
        mostCurrent._ads._showopenadifavailable(1);
        return "";
    }

    /**
     * Adds one entry to the popup menu's underlying Android Menu in group 0. The item id is what
     * the matching menuitemclick sub receives and the ordinal sets the order on screen, so in
     * _cmdmenu_click the id 2 "Share App" entry, with ordinal 3, appears after id 9 only if 9 were
     * smaller; entries sort by ordinal, not by id.
     */
    public static String _addmenuitem(RSPopupMenu _rs, int _itemid, int _ordinal, String _sentence, int _color) throws Exception {
        JavaObject _menu = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rs.getObject());
        _menu.RunMethodJO("getMenu", (Object[]) Common.Null)
                .RunMethod("add", new Object[]{0, _itemid, _ordinal, _createfastring(_sentence, _color).getObject()});
        return "";
    }

    /**
     * The file name comes from the list view's tag, set by _dl_btn_menu_click, so the dialog
     * deletes the file whose menu was opened last. Only the positive button deletes and then
     * rebuilds the album list.
     */
    public static String _alertdialog_onclick(int _button, int _index) throws Exception {
        if (_index == DialogResponse.POSITIVE) {
            _deletefile(BA.ObjectToString(mostCurrent._xclv._asview().getTag()));
            _hien_thi_downloaded_files();
        }
        return "";
    }

    /**
     * The neutral "Cancel" button reports DialogResponse.CANCEL and shows an interstitial; "5
     * Stars" opens the store page for this package; "1-4 Stars" opens a feedback email. The
     * thank-you toast shows for all three.
     */
    public static String _alertdialogxinsao_onclick(int _button, int _index) throws Exception {
        if (_index == DialogResponse.POSITIVE) {
            IntentWrapper _i = new IntentWrapper();
            _i.Initialize("android.intent.action.VIEW", "market://details?id=" + B4AApplication.getPackageName());
            Common.StartActivity(processBA, _i.getObject());
        }
        if (_index == DialogResponse.NEGATIVE) {
            sharelib._emailfeedback(mostCurrent.activityBA, "Suggest for app " + B4AApplication.getLabelName(), "Suggest:");
        }
        if (_index == DialogResponse.CANCEL) {
            _show_full_ads();
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you !!"), true);
        return "";
    }

    /**
     * A tapped link in the help text is put into the activity title.
     */
    public static String _bbcodeview1_linkclicked(String _link) throws Exception {
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_link));
        return "";
    }

    public static String _btn_click() throws Exception {
        _cmd_openapp_click();
        return "";
    }

    /**
     * The click starts the resumable sub and returns as soon as it reaches its first wait.
     */
    public static void _btn_downloadmain_click() throws Exception {
        new ResumableSub_btn_downloadmain_Click(null).resume(processBA, null);
    }

    /**
     * Only the last URL found is kept: clipboard text with two links puts the second one in the
     * box. Text with no URL leaves _s empty and clears the box; an empty clipboard leaves the box
     * as it was. Any exception also clears the box.
     */
    public static String _btn_paste_click() throws Exception {
        try {
            String _text = BClipboard.getText(mostCurrent.activityBA);
            if (_text.length() > 0) {
                // url_detect is an instance method of this class, reached through _nativeme, which
                // _khoitaotoanbo and _activity_create bind to this activity's context.
                List _li = AbsObjectWrapper.ConvertToWrapper(new List(),
                        mostCurrent._nativeme.RunMethod("url_detect", new Object[]{_text}));
                Common.LogImpl("71966088", BA.NumberToString(_li.getSize()), 0);
                String _s = "";
                for (int _i = 0; _i <= _li.getSize() - 1; _i++) {
                    _s = BA.ObjectToString(_li.Get(_i));
                }
                mostCurrent._txturl.setText(BA.ObjectToCharSequence(_s));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            mostCurrent._txturl.setText(BA.ObjectToCharSequence(""));
        }
        return "";
    }

    public static String _btn2_click() throws Exception {
        sharelib._emailfeedback(mostCurrent.activityBA, "About app : " + B4AApplication.getLabelName(),
                "Some things need improve: ");
        return "";
    }

    public static void _btn3_click() throws Exception {
        new ResumableSub_btn3_Click(null).resume(processBA, null);
    }

    /**
     * The map's "tengoi" value is the package to launch. When no launch intent can be made or
     * started, a toast appears instead of an error.
     */
    public static String _chayungdungtheoid(Map _maps) throws Exception {
        try {
            IntentWrapper _in = new PackageManagerWrapper().GetApplicationIntent(BA.ObjectToString(_maps.Get("tengoi")));
            Common.StartActivity(processBA, _in.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("An error occurred, please try again"), false);
        }
        return "";
    }

    /**
     * Delegates to the instance method checkvk through _nativeme.
     */
    public static boolean _checkurlvk(String _url) throws Exception {
        return BA.ObjectToBoolean(mostCurrent._nativeme.RunMethod("checkvk", new Object[]{_url}));
    }

    public static String _chuyentab0() throws Exception {
        mostCurrent._navigation1.selectTab(0);
        return "";
    }

    public static String _cmd_gotoconvert_click() throws Exception {
        mostCurrent._navigation1.selectTab(0);
        Common.ToastMessageShow(BA.ObjectToCharSequence("Ready to convert new file...."), true);
        return "";
    }

    /**
     * Switches to the Download tab, then scans the installed packages for the official app's
     * package name compared in lower case. Since each installed package name appears once, the
     * list ends with 0 or 1 entry: 0 opens the install dialog and 1 launches the app.
     */
    public static String _cmd_openapp_click() throws Exception {
        Common.LogImpl("73080193", "Da ckick", 0);
        try {
            _chuyentab0();
            List _lispaks = new List();
            _lispaks.Initialize();
            PackageManagerWrapper _pm = new PackageManagerWrapper();
            List _packages = _pm.GetInstalledPackages();
            for (int _i = 0; _i <= _packages.getSize() - 1; _i++) {
                if (BA.ObjectToString(_packages.Get(_i)).toLowerCase().equals("com.vkontakte.android")) {
                    _lispaks.Add(Common.createMap(new Object[]{"tenapp",
                            "VK-\u0412\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u0435", "tengoi",
                            "com.vkontakte.android"}).getObject());
                }
            }
            Common.LogImpl("73080211", BA.NumberToString(_lispaks.getSize()), 0);
            if (_lispaks.getSize() == 0) {
                _hopthoaicaiapp();
            }
            if (_lispaks.getSize() == 1) {
                Map _maps = AbsObjectWrapper.ConvertToWrapper(new Map(), _lispaks.Get(0));
                _chayungdungtheoid(_maps);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error when on openning " + _ten_mainapp), false);
        }
        return "";
    }

    /**
     * The menu is built fresh on every tap, anchored to the menu button. The last entry toggles
     * auto-download: when the saved "clipboard" setting is neither "on" nor empty, the feature is
     * off and the entry offers to turn it on; otherwise it offers to turn it off. So a never-saved
     * setting counts as on.
     */
    public static String _cmdmenu_click() throws Exception {
        mostCurrent._popupmenu.Initialize(mostCurrent.activityBA, "PopupMenu",
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        mostCurrent._cmdmenu.getObject()));
        // The leading character is a glyph that _createfastring draws in the icon font, followed
        // by two spaces and the localized label.
        _addmenuitem(mostCurrent._popupmenu, 0, 0, BA.ObjectToString(Common.Chr(62108)) + "  " + starter._loc._localize("How to download videos"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu, 9, 9, BA.ObjectToString(Common.Chr(61553)) + "  " + starter._loc._localize("Report DCMA"), Colors.Blue);
        _addmenuitem(mostCurrent._popupmenu, 2, 3, BA.ObjectToString(Common.Chr(61920)) + "  " + starter._loc._localize("Share App"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu, 3, 4, BA.ObjectToString(Common.Chr(61445)) + "  " + starter._loc._localize("Rate app"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu, 4, 5, BA.ObjectToString(Common.Chr(62074)) + "  " + starter._loc._localize("Feedback"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu, 5, 6, BA.ObjectToString(Common.Chr(61550)) + "  " + starter._loc._localize("Privacy Policy"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu, 7, 7, BA.ObjectToString(Common.Chr(61449)) + "  " + starter._loc._localize("Other Apps"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu, 8, 8, BA.ObjectToString(Common.Chr(61563)) + "  " + starter._loc._localize("App Directory"), Colors.Black);
        if (!statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("on")
                && !statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("")) {
            _addmenuitem(mostCurrent._popupmenu, 1, 11, BA.ObjectToString(Common.Chr(61510)) + "  " + starter._loc._localize("Turn on auto-download"), Colors.Green);
        } else {
            _addmenuitem(mostCurrent._popupmenu, 1, 11, BA.ObjectToString(Common.Chr(61590)) + "  " + starter._loc._localize("Turn off auto-download"), Colors.Red);
        }
        mostCurrent._popupmenu.Show();
        return "";
    }

    /**
     * Builds one album row. LoadLayout rebinds the dl_* fields to the new row's views, so each
     * property must be set before the next row is loaded. The file name is stored as the tag of
     * both the row and its menu button, which is how _dl_btn_menu_click learns which file the menu
     * is for.
     */
    public static PanelWrapper _create_item_list_media(String _filename, String _duration, int _width) throws Exception {
        B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
        _p.SetLayoutAnimated(0, 0, 0, _width, _rowheight = Common.DipToCurrent(150));
        _p.LoadLayout("item_dl", mostCurrent.activityBA);
        _p.setTag(_filename);
        mostCurrent._dl_btn_menu.setTag(_filename);
        _setlines(mostCurrent._dl_lbl_title, 1);
        _setlines(mostCurrent._dl_lbl_des, 3);
        mostCurrent._dl_lbl_duration.setVisible(false);
        mostCurrent._dl_lbl_title.setText(BA.ObjectToCharSequence(_filename));
        mostCurrent._dl_lbl_des.setText(BA.ObjectToCharSequence(_duration));
        _seticondl();
        try {
            // The thumbnail tag is cleared before Glide loads a frame from the file in
            // starter._thumucluu; a load failure is recorded and the row is still returned.
            mostCurrent._dl_img_thumb.setTag(Common.Null);
            Amir_Glide _glide = new Amir_Glide();
            _glide.Initializer(processBA).Default();
            _glide.RequestManager().ApplyDefaultRequestOptions(_glide.getRO().SkipMemoryCache(false));
            Amir_Glide.Loader2 _loader = _glide.LoadWith();
            _loader.File(starter._thumucluu, _filename).Into(mostCurrent._dl_img_thumb.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _p.getObject());
    }

    /**
     * Applies the color, the icon font and 1.1x size to the whole string, so both the glyph and
     * the label text use the icon font.
     */
    public static RichStringBuilder.RichString _createfastring(String _s, int _icolor) throws Exception {
        RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
        _rs.Initialize(BA.ObjectToCharSequence(_s));
        _rs.Color(_icolor, 0, _rs.getLength())
                .TypefaceCustom(TypefaceWrapper.getFONTAWESOME(), 0, _rs.getLength())
                .RelativeSize(1.1F, 0, _rs.getLength());
        return _rs;
    }

    /**
     * The tag holds id|url or id|url|quality. Field 1 is always the media URL, so "123_456|U|720p"
     * sends U to the download service. Results come back to this class as the dd event:
     * dd_progress and dd_complete.
     */
    public static String _day_ra_tai(String _current_map_tag) throws Exception {
        mostCurrent._pnl_currentdown.setTag(_current_map_tag);
        downloadservice._downloaddata _dd = new downloadservice._downloaddata();
        _dd.url = Regex.Split("\\|", _current_map_tag)[1];
        _dd.EventName = "dd";
        _dd.Target = getObject();
        Common.CallSubDelayed2(processBA, downloadservice.getObject(), "StartDownload", _dd);
        return "";
    }

    public static void _dd_complete(hj _job) throws Exception {
        new ResumableSub_dd_Complete(null, _job).resume(processBA, null);
    }

    /**
     * Percent done from the byte counts, e.g. 512 of 2048 gives 25 and the label "Downloading
     * 25%". The division is done in double, so a zero total does not throw.
     */
    public static String _dd_progress(long _current, long _total) throws Exception {
        mostCurrent._progressbar1.setProgress((int) ((double) _current / _total * 100.0));
        mostCurrent._lbl_statusdownload.setText(BA.ObjectToCharSequence("Downloading "
                + BA.NumberToString(mostCurrent._progressbar1.getProgress()) + "%"));
        return "";
    }

    /**
     * Deletes from _fulllinkfolder_app; a failure is recorded, not reported.
     */
    public static String _deletefile(String _filename) throws Exception {
        try {
            File.Delete(_fulllinkfolder_app, _filename);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static void _dialog_request_permission() throws Exception {
        new ResumableSub_dialog_request_permission(null).resume(processBA, null);
    }

    /**
     * The sender is the tapped row's menu button; its tag, the file name, is copied to the list
     * view's tag, which both the popup click sub and the delete dialog read later. The tag must be
     * set before the menu is shown.
     */
    public static String _dl_btn_menu_click() throws Exception {
        ButtonWrapper _menu = AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), Common.Sender(mostCurrent.activityBA));
        mostCurrent._xclv._asview().setTag(_menu.getTag());
        mostCurrent._popupmenu2.Initialize(mostCurrent.activityBA, "PopupMenu2",
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        _menu.getObject()));
        _addmenuitem(mostCurrent._popupmenu2, 3, 3, BA.ObjectToString(Common.Chr(61802)) + "  " + starter._loc._localize("Open"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu2, 4, 4, BA.ObjectToString(Common.Chr(61920)) + "  " + starter._loc._localize("Share"), Colors.Black);
        _addmenuitem(mostCurrent._popupmenu2, 5, 5, BA.ObjectToString(Common.Chr(61944)) + "  " + starter._loc._localize("Delete"), Colors.Red);
        _addmenuitem(mostCurrent._popupmenu2, 6, 6, BA.ObjectToString(Common.Chr(61639)) + "  Save", Colors.Black);
        mostCurrent._popupmenu2.Show();
        return "";
    }

    /**
     * The job name "fetch_data_online" is how _jobdone recognizes the reply. The timeout is 300000
     * ms, i.e. five minutes. Only a failure to build or submit the request shows the toast; a
     * failed download arrives in _jobdone with _success false.
     */
    public static String _fetch_data_online() throws Exception {
        try {
            httpjob _job = new httpjob();
            _job._initialize(processBA, "fetch_data_online", getObject());
            _job._getrequest().setTimeout(300000);
            _job._download(starter._decryptstringads(_urlconfig) + "update-vk.txt");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("An error occurred, please try again"), false);
        }
        return "";
    }

    /**
     * Draws a glyph centered on a 32 by 32 dip panel and returns it as a drawable for dialog
     * icons. The panel is square, so its horizontal center is also used for the vertical
     * placement: the text top and height are subtracted so the glyph's middle lands on that
     * center.
     */
    public static BitmapDrawable _fontawesometobitmap(String _str1, float _fontsize, int _color) throws Exception {
        PanelWrapper _panel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
        _panel.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _b4xcanvas = new B4XCanvas();
        _b4xcanvas.Initialize(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panel.getObject()));
        B4XViewWrapper.B4XFont _f = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(), _fontsize);
        B4XCanvas.B4XRect _r = _b4xcanvas.MeasureText(_str1, _f);
        double _centerx = _b4xcanvas.getTargetRect().getCenterX();
        _b4xcanvas.DrawText(processBA, _str1, _b4xcanvas.getTargetRect().getCenterX(),
                (int) (_centerx - _r.getHeight() / 2.0 - _r.getTop()), _f, _color,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _bw = _b4xcanvas.CreateBitmap();
        BitmapDrawable _bmpddr = new BitmapDrawable();
        _bmpddr.Initialize(_bw.getObject());
        _b4xcanvas.Release();
        return _bmpddr;
    }

    /**
     * Same drawing as _fontawesometobitmap, but it returns the bitmap itself instead of a
     * drawable.
     */
    public static CanvasWrapper.BitmapWrapper _fontawesometobitmap2(String _str1, float _fontsize, int _color) throws Exception {
        PanelWrapper _panel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
        _panel.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _b4xcanvas = new B4XCanvas();
        _b4xcanvas.Initialize(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panel.getObject()));
        B4XViewWrapper.B4XFont _f = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(), _fontsize);
        B4XCanvas.B4XRect _r = _b4xcanvas.MeasureText(_str1, _f);
        double _centerx = _b4xcanvas.getTargetRect().getCenterX();
        _b4xcanvas.DrawText(processBA, _str1, _b4xcanvas.getTargetRect().getCenterX(),
                (int) (_centerx - _r.getHeight() / 2.0 - _r.getTop()), _f, _color,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _bw = _b4xcanvas.CreateBitmap();
        BitmapDrawable _bmpddr = new BitmapDrawable();
        _bmpddr.Initialize(_bw.getObject());
        _b4xcanvas.Release();
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                _bmpddr.getBitmap());
    }

    /**
     * Looks up this class by name and reads its static processBA through reflection, so
     * _startactivityforresult can call processBA methods by name.
     */
    public static JavaObject _getba() throws Exception {
        JavaObject _jo = new JavaObject();
        // "class <name>" -> "<name>"
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return _jo.GetFieldJO("processBA");
    }

    /**
     * Returns the text after the last slash: "a/b/c.mp4" gives "c.mp4". With no slash, lastIndexOf
     * gives -1 and adding 1 gives 0, so the whole string is returned.
     */
    public static String _getfilename(String _fullpathfile) throws Exception {
        return _fullpathfile.substring(_fullpathfile.lastIndexOf("/") + 1);
    }

    /**
     * Runs once per activity instance from initializeGlobals. It replaces the view fields with
     * fresh, uninitialized wrappers that LoadLayout binds afterwards, so views from a previous
     * instance are not reused.
     */
    public static String _globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        mostCurrent._popupmenu2 = new RSPopupMenu();
        mostCurrent._tt = new tastytoastWrapper();
        mostCurrent._nativeme = new JavaObject();
        mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._bbcodeview1 = new bbcodeview();
        mostCurrent._textengine = new bctextengine();
        mostCurrent._txturl = new ACEditTextWrapper();
        mostCurrent._cmdmenu = new ButtonWrapper();
        mostCurrent._popupmenu = new RSPopupMenu();
        mostCurrent._navigation1 = new BottomNavigationViewWrapper();
        mostCurrent._animatedgifview1 = new AnimatedGifViewWrapper();
        mostCurrent._lblfakeads = new LabelWrapper();
        mostCurrent._pnl_album = new PanelWrapper();
        mostCurrent._pnl_download = new PanelWrapper();
        mostCurrent._item1 = new BottomNavigationItemWrapper();
        mostCurrent._item2 = new BottomNavigationItemWrapper();
        mostCurrent._xclv = new customlistview();
        mostCurrent._btn_paste = new ButtonWrapper();
        mostCurrent._btn_downloadmain = new ButtonWrapper();
        mostCurrent._pnl_shaddow = new PanelWrapper();
        mostCurrent._dl_lbl_duration = new LabelWrapper();
        mostCurrent._dl_img_thumb = new ImageViewWrapper();
        mostCurrent._dl_lbl_title = new LabelWrapper();
        mostCurrent._dl_lbl_des = new LabelWrapper();
        mostCurrent._dl_btn_menu = new ButtonWrapper();
        mostCurrent._pnl_dl_item = new PanelWrapper();
        _rowheight = 0;
        mostCurrent._backtoexit = new pressbacktoexit();
        mostCurrent._cmd_openapp = new ButtonWrapper();
        mostCurrent._lbl_titleapp = new LabelWrapper();
        mostCurrent._dl_lbl_typemedia = new LabelWrapper();
        mostCurrent._pnl_currentdown = new PanelWrapper();
        mostCurrent._progressbar1 = new ProgressBarWrapper();
        mostCurrent._lbl_statusdownload = new LabelWrapper();
        mostCurrent._ads = new clsadmob();
        mostCurrent._fm = new clsfile();
        mostCurrent._fileinfo2022 = new filenamegetter2022();
        mostCurrent._filepicknew = new pickfile2022();
        mostCurrent._banneradfixedsize = new AdViewWrapper();
        mostCurrent._cmd_gotoconvert = new ButtonWrapper();
        mostCurrent._pnl_header = new PanelWrapper();
        return "";
    }

    /**
     * A failed OkHttp call only logs the error body.
     */
    public static String _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _reason, int _statuscode, int _taskid)
            throws Exception {
        Common.LogImpl("72228225", _response.getErrorResponse(), 0);
        return "";
    }

    /**
     * Starts the resumable sub that rebuilds the album list; the caller goes on before the list is
     * filled.
     */
    public static void _hien_thi_downloaded_files() throws Exception {
        new ResumableSub_hien_thi_downloaded_files(null).resume(processBA, null);
    }

    /**
     * The "promptads" event name routes the button choice to _promptads_click, which compares it
     * with the label "Yes".
     */
    public static String _hopthoai_moads() throws Exception {
        colordialogwrapper _dialog = new colordialogwrapper();
        _dialog.Initialize(mostCurrent.activityBA, "promptads");
        _dialog.setAnimationEnable(false);
        _dialog.setContentText("My app is free so a little ads will help me more, thank you");
        _dialog.setTitle("View interesting ads");
        _dialog.Show("Yes", "Cancel");
        return "";
    }

    /**
     * The "promptmoreapps" event name routes the choice to _promptmoreapps_click.
     */
    public static String _hopthoai_mofamilyads() throws Exception {
        colordialogwrapper _dialog = new colordialogwrapper();
        _dialog.Initialize(mostCurrent.activityBA, "promptmoreapps");
        _dialog.setAnimationEnable(false);
        _dialog.setContentText("View can find more our interesting apps from Store");
        _dialog.setTitle("More apps");
        _dialog.Show("Yes", "Cancel");
        return "";
    }

    /**
     * Shows used and total space of the external and system storage together, through busySpace
     * and totalSpace. For example 12345678901 used and 64000000000 total gives "12.35GB/64GB" on
     * the line after the folder name.
     */
    public static String _hopthoai_thongtinodia() throws Exception {
        long _total = BA.ObjectToLongNumber(mostCurrent._nativeme.RunMethod("totalSpace", (Object[]) Common.Null));
        long _busy = BA.ObjectToLongNumber(mostCurrent._nativeme.RunMethod("busySpace", (Object[]) Common.Null));
        promptdialogwrapper _dialog = new promptdialogwrapper();
        _dialog.Initialize(mostCurrent.activityBA, "promptodia");
        _dialog.setDialogType(_dialog.getDIALOG_TYPE_INFO());
        _dialog.setTitle("Directory to save");
        _dialog.setAnimationEnable(true);
        _dialog.setContentText("Phone/" + _folderapp + "\n" + _returnformatted(_busy, "")
                + _returnformatted(_total, "/"));
        _dialog.Show("OK", "");
        return "";
    }

    /**
     * Starts the install-offer dialog sub; the caller goes on without waiting for the answer.
     */
    public static void _hopthoaicaiapp() throws Exception {
        new ResumableSub_hopthoaicaiapp(null).resume(processBA, null);
    }

    public static String _iad_adclosed() throws Exception {
        // A new interstitial is requested as soon as the shown one closes, so the next call to
        // _show_full_ads can find one ready.
        try {
            mostCurrent._iad.LoadAd(mostCurrent.activityBA);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _iad_ready(boolean _success) throws Exception {
        if (_success) {
            Common.LogImpl("73997698", "iad is ready.", 0);
        } else {
            Common.LogImpl("73997701",
                    "Failed to load full screen ad: " + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),
                    0);
        }
        return "";
    }

    public static String _jobdone(httpjob _job) throws Exception {
        if (_job._success) {
            try {
                if (_job._jobname.equals("fetch_data_online")) {
                    _link_dev_app = Regex.Split("\n", _job._getstring())[0];
                    if (Regex.Split("\n", _job._getstring())[1].equals("1")) {
                        Common.Msgbox(BA.ObjectToCharSequence(Regex.Split("\n", _job._getstring())[3]),
                                BA.ObjectToCharSequence("Update new version"), mostCurrent.activityBA);
                        IntentWrapper _i = new IntentWrapper();
                        _i.Initialize("android.intent.action.VIEW", Regex.Split("\n", _job._getstring())[2]);
                        Common.StartActivity(processBA, _i.getObject());
                        mostCurrent._activity.Finish();
                        return BA.ObjectToString(true);
                    }
                    if (Regex.Split("\n", _job._getstring())[4].equals("1")) {
                        int _answer = Common.Msgbox2(BA.ObjectToCharSequence(Regex.Split("\n", _job._getstring())[5]),
                                BA.ObjectToCharSequence("New Interesred Apps"), "OK", "Cancel", "",
                                (Bitmap) Common.Null, mostCurrent.activityBA);
                        if (_answer == DialogResponse.POSITIVE) {
                            IntentWrapper _i = new IntentWrapper();
                            _i.Initialize("android.intent.action.VIEW", Regex.Split("\n", _job._getstring())[6]);
                            Common.StartActivity(processBA, _i.getObject());
                            mostCurrent._activity.Finish();
                            return BA.ObjectToString(true);
                        }
                    }
                }
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    public static void _khoitaotoanbo() throws Exception {
        new ResumableSub_KhoiTaoToanBo(null).resume(processBA, null);
    }

    public static String _lblfakeads_click() throws Exception {
        Common.LogImpl("71900545", "Da cick ads", 0);
        _hopthoai_moads();
        return "";
    }

    /**
     * Pairs each file name with its last-modified time and sorts by Time descending, so the newest
     * file comes first.
     */
    public static List _listfilesbydate(String _dir) throws Exception {
        List _files = File.ListFiles(_dir);
        List _sorted = new List();
        _sorted.Initialize();
        for (int _i = 0; _i <= _files.getSize() - 1; _i++) {
            _fileandtime _entry = new _fileandtime();
            _entry.Name = BA.ObjectToString(_files.Get(_i));
            _entry.Time = File.LastModified(_dir, _entry.Name);
            _sorted.Add(_entry);
        }
        _sorted.SortType("Time", false);
        return _sorted;
    }

    /**
     * Index 0 shows the download panel; index 1 shows the album panel and rebuilds its list, so
     * the list is refreshed on every visit to that tab.
     */
    public static String _navigation1_onnavigationitemclick(int _item) throws Exception {
        if (_item == 0) {
            mostCurrent._pnl_download.setVisible(true);
            mostCurrent._pnl_album.setVisible(false);
        }
        if (_item == 1) {
            mostCurrent._pnl_album.setVisible(true);
            mostCurrent._pnl_download.setVisible(false);
            _hien_thi_downloaded_files();
        }
        return "";
    }

    /**
     * Handles the main popup by item id as set in _cmdmenu_click. Id 1 flips the saved clipboard
     * setting with the same test used when the menu was built, saves it, and updates
     * srv_clip._enable at once. The sub returns false for every id.
     */
    public static boolean _popupmenu_menuitemclick(int _itemid) throws Exception {
        if (_itemid == 9) {
            Common.LogImpl("71638402", "Gui email xin y kien", 0);
            sharelib._emailfeedback(mostCurrent.activityBA, "Report DCMA for app : " + B4AApplication.getLabelName(),
                    "Report DCMA for app ");
        }
        if (_itemid == 0) {
            mostCurrent._navigation1.selectTab(0);
            mostCurrent._pnl_shaddow.setVisible(true);
            mostCurrent._bbcodeview1._mbase.setVisible(true);
            mostCurrent._bbcodeview1._settext(_huongdanchung);
        }
        if (_itemid == 1) {
            if (!statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("on")
                    && !statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("")) {
                statemanager._setsetting(mostCurrent.activityBA, "clipboard", "on");
                statemanager._savesettings(mostCurrent.activityBA);
                srv_clip._enable = true;
                mostCurrent._tt.showSuccessToast(starter._loc._localize("Auto-detect link is on when users copy"));
            } else {
                statemanager._setsetting(mostCurrent.activityBA, "clipboard", "off");
                statemanager._savesettings(mostCurrent.activityBA);
                srv_clip._enable = false;
                mostCurrent._tt.showWarningToast(starter._loc._localize("App will not auto-detect link when users copy"));
            }
        }
        if (_itemid == 2) {
            _sharemessage(B4AApplication.getLabelName()
                    + " is a very good app! You can download here : https://play.google.com/store/apps/details?id="
                    + B4AApplication.getPackageName(), "choose");
        }
        if (_itemid == 3) {
            _xin5sao();
            return false;
        }
        if (_itemid == 4) {
            Common.LogImpl("71638440", "Gui email xin y kien", 0);
            sharelib._emailfeedback(mostCurrent.activityBA, "About app : " + B4AApplication.getLabelName(),
                    "Some things need improve: ");
        }
        if (_itemid == 5) {
            Common.LogImpl("71638444", "Mo web privacy", 0);
            Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_link_privacy));
        }
        if (_itemid == 7) {
            Common.LogImpl("71638450", "Intent dev apps", 0);
            _hopthoai_mofamilyads();
        }
        if (_itemid == 8) {
            _hopthoai_thongtinodia();
        }
        return false;
    }

    /**
     * The file comes from the list view's tag, set when the row's menu opened. Id 3 opens the
     * player, 4 shares the file with its MIME type, 5 asks for confirmation and leaves the
     * deletion to _alertdialog_onclick, and 6 copies the file out through the system save dialog.
     */
    public static boolean _popupmenu2_menuitemclick(int _itemid) throws Exception {
        String _filename = BA.ObjectToString(mostCurrent._xclv._asview().getTag());
        Common.LogImpl("71572867", BA.NumberToString(_itemid), 0);
        if (_itemid == 3) {
            act_mp3player._current_filename = _filename;
            Common.StartActivity(processBA, act_mp3player.getObject());
            _show_full_ads();
        }
        if (_itemid == 4) {
            mostCurrent._fm._opensharefile(false, _filename, mostCurrent._fm._travemimetype(_filename));
        }
        if (_itemid == 5) {
            AlertDialogBuilder _dialog = new AlertDialogBuilder();
            _dialog.Initialize(mostCurrent.activityBA, "AlertDialog");
            _dialog.setCancelable(true).setNegativeButton(BA.ObjectToCharSequence("No"))
                    .setPositiveButton(BA.ObjectToCharSequence("Yes"))
                    .setIcon2(_fontawesometobitmap(BA.ObjectToString(Common.Chr(61736)), 30.0F, Colors.Red).getObject())
                    .setTitle(BA.ObjectToCharSequence("Delete?"))
                    .setMessage(BA.ObjectToCharSequence(starter._loc._localize("Do you want to delete?"))).show();
            return false;
        }
        if (_itemid == 6) {
            _savefileupdate(starter._thumucluu, _filename);
        }
        return false;
    }

    /**
     * Process-wide defaults, run once by initializeProcessGlobals; _currentmode starts as "main"
     * and _fulllinkfolder_app stays empty until _activity_create sets it.
     */
    public static String _process_globals() throws Exception {
        _ion = new JavaObject();
        _urlconfig = "myyux?44yzumfs3ytu4f2tsjiwn{j4xrfwyfuu8=4";
        _xui = new B4XViewWrapper.XUI();
        _ten_mainapp = "VK-\u0412\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u0435";
        _link_privacy = "https://developer.example/policy";
        _link_dev_app = "";
        _gifscache = new Map();
        _folderapp = "Video-Downloader-for-VK";
        _fulllinkfolder_app = "";
        _currentmode = "main";
        _current_url = "";
        _rp = new RuntimePermissions();
        _huongdanchung = "";
        _banner_code = "YOUR_BANNER_AD_UNIT_ID";
        _inter_code = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        _open_code = "YOUR_APP_OPEN_AD_UNIT_ID";
        return "";
    }

    /**
     * Only the "Yes" button shows an interstitial.
     */
    public static String _promptads_click(String _result) throws Exception {
        if (_result.equals("Yes")) {
            Common.LogImpl("73473410", "Hien thi quang cao fukll", 0);
            _show_full_ads();
        }
        return "";
    }

    /**
     * Only "Yes" opens the developer apps link that _jobdone read from the remote config; before
     * that reply arrives the link is empty.
     */
    public static String _promptmoreapps_click(String _result) throws Exception {
        if (_result.equals("Yes")) {
            Common.LogImpl("73604483", "Intent mo cua hang", 0);
            sharelib._xemthemapps(mostCurrent.activityBA, _link_dev_app);
        }
        return "";
    }

    /**
     * Picks the unit from the digit count of the value: up to 3 digits is Bytes, 4 to 6 is KB, 7
     * to 9 is MB, more is GB, with at most two decimals in base 1000. For example 1234567 has 7
     * digits and gives "1.23MB"; the symbol is put in front, as "/" for a total.
     */
    public static String _returnformatted(long _bytesreceived, String _symbol) throws Exception {
        String _size = BA.NumberToString(_bytesreceived);
        if (_size.length() < 4) {
            return _symbol + Common.NumberFormat(_bytesreceived, 0, 2) + "Bytes";
        }
        if (_size.length() > 3 && _size.length() < 7) {
            return _symbol + Common.NumberFormat(_bytesreceived / 1000.0, 0, 2) + "KB";
        }
        if (_size.length() > 6 && _size.length() < 10) {
            return _symbol + Common.NumberFormat(_bytesreceived / 1E06, 0, 2) + "MB";
        }
        if (_size.length() > 9) {
            return _symbol + Common.NumberFormat(_bytesreceived / 1E09, 0, 2) + "GB";
        }
        return "";
    }

    /**
     * Starts SaveAs and returns its wrapper so the caller can wait for its complete event; the sub
     * runs until the save dialog opens before this returns.
     */
    public static Common.ResumableSubWrapper _saveas(File.InputStreamWrapper _source, String _mimetype, String _title)
            throws Exception {
        ResumableSub_SaveAs rsub = new ResumableSub_SaveAs(null, _source, _mimetype, _title);
        rsub.resume(processBA, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static void _savefileupdate(String _current_folder_input, String _filename) throws Exception {
        new ResumableSub_SaveFileUpdate(null, _current_folder_input, _filename).resume(processBA, null);
    }

    /**
     * The clipboard service is disabled only when the saved "clipboard" setting is neither "on"
     * nor empty, so a setting that was never saved leaves it enabled.
     */
    public static String _sendvaluetosv() throws Exception {
        try {
            if (!statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("on")
                    && !statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("")) {
                srv_clip._enable = false;
            } else {
                srv_clip._enable = true;
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Sets the media-type label to a single icon-font glyph at 20 dip high.
     */
    public static String _seticondl() throws Exception {
        mostCurrent._dl_lbl_typemedia.setText(BA.ObjectToCharSequence(Common.Chr(61501)));
        mostCurrent._dl_lbl_typemedia.setHeight(Common.DipToCurrent(20));
        return "";
    }

    /**
     * Calls TextView.setLines, so the label always takes that many lines whatever its text length.
     */
    public static String _setlines(LabelWrapper _label1, int _linesize) throws Exception {
        JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _label1.getObject());
        _jo.RunMethod("setLines", new Object[]{_linesize});
        return "";
    }

    /**
     * A package name of "choose" in any case makes intnt return a share chooser; any other value
     * passes an empty package name to intnt.
     */
    public static String _sharemessage(String _messageshare, String _packagename) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        String _app = BA.switchObjectToInt(_packagename.toLowerCase(), "choose") != 0 ? "" : "choose";
        IntentWrapper _i = AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                _jo.RunMethod("intnt", new Object[]{_messageshare, _app}));
        Common.StartActivity(processBA, _i.getObject());
        return "";
    }

    /**
     * A ready interstitial is shown and the next one requested right away; when none is ready,
     * only a load is started, so this call shows nothing that time.
     */
    public static String _show_full_ads() throws Exception {
        try {
            if (mostCurrent._iad.getReady()) {
                mostCurrent._iad.Show(mostCurrent.activityBA);
                mostCurrent._iad.LoadAd(mostCurrent.activityBA);
            } else {
                mostCurrent._iad.LoadAd(mostCurrent.activityBA);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Registers an IOnActivityResult callback under the event name "ion" and starts the intent
     * through processBA, so the result comes back as an ion_event that ResumableSub_SaveAs waits
     * for.
     */
    public static String _startactivityforresult(IntentWrapper _i) throws Exception {
        JavaObject _jo = _getba();
        _ion = AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null));
        _jo.RunMethod("startActivityForResult", new Object[]{_ion.getObject(), _i.getObject()});
        return "";
    }

    public static void _subresume() throws Exception {
        new ResumableSub_subresume(null).resume(processBA, null);
    }

    /**
     * The item value is the file name that the album list sub stored with each row, which the
     * player reads from _current_filename.
     */
    public static String _xclv_itemclick(int _index, Object _value) throws Exception {
        act_mp3player._current_filename = BA.ObjectToString(_value);
        Common.StartActivity(processBA, act_mp3player.getObject());
        _show_full_ads();
        return "";
    }

    /**
     * The "alertdialogxinsao" event name routes the answer to _alertdialogxinsao_onclick. The
     * dialog cannot be dismissed by tapping outside, so one of its three buttons must be chosen.
     */
    public static String _xin5sao() throws Exception {
        AlertDialogBuilder _dialogxinsao = new AlertDialogBuilder();
        _dialogxinsao.Initialize(mostCurrent.activityBA, "alertdialogxinsao");
        _dialogxinsao.setCancelable(false).setNeutralButton(BA.ObjectToCharSequence("Cancel"))
                .setNegativeButton(BA.ObjectToCharSequence("1-4 Stars"))
                .setPositiveButton(BA.ObjectToCharSequence("5 Stars"))
                .setIcon2(_fontawesometobitmap(BA.ObjectToString(Common.Chr(61575)), 30.0F, Colors.RGB(9, 119, 210)).getObject())
                .setTitle(BA.ObjectToCharSequence("Rate app"))
                .setMessage(BA.ObjectToCharSequence(starter._loc._localize("I'm a new programmer, programming is my passion, if you like the app you can rate 5 stars or give suggestions!")))
                .show();
        return "";
    }

    /**
     * Finds URLs in free text with the default detector options and returns their full forms in
     * the order found; text without a URL gives an empty list.
     */
    public java.util.List<String> url_detect(String text) {
        java.util.List<Url> urls = new UrlDetector(text, UrlDetectorOptions.Default).detect();
        java.util.List<String> l = new ArrayList<String>();
        for (Url u : urls) {
            l.add(u.getFullUrl());
        }
        return l;
    }

    /**
     * Returns the text between the first start marker and the next end marker after it;
     * commons-lang returns null when either marker is missing or any argument is null.
     */
    public String strbtw(String str, String start, String end) {
        return StringUtils.substringBetween(str, start, end);
    }

    /**
     * Returns the named query parameter of the URL, or an empty string instead of null when the
     * parameter is absent.
     */
    public String getvlurl(String url, String str) {
        String id = Uri.parse(url).getQueryParameter(str);
        if (id == null) {
            return "";
        } else {
            return id;
        }
    }

    /**
     * Compiles vk on each call and uses find, so a match anywhere in the string is enough.
     */
    private boolean checkvk(String url) {
        return Pattern.compile(vk, Pattern.CASE_INSENSITIVE).matcher(url).find();
    }

    /**
     * Strips every non-digit, so "video-123_456" becomes "123456".
     */
    public String traveid(String s) {
        return s.replaceAll("\\D+", "");
    }

    /**
     * Returns capture group 1 of the first match of the pattern in multiline mode, so ^ and $
     * match at each line; null input or no match gives null.
     */
    public String get(String regex, String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex, Pattern.MULTILINE).matcher(str);
        return matcher.find() ? matcher.group(1) : null;
    }

    public java.util.List<String> danhsachvideovk(String data) {
        // The inner get takes the JSON array after "al_video.php'", and the outer get keeps
        // everything after its first "}," on that line. If the page does not contain the marker,
        // the inner get returns null, and so do the outer get and this method.
        String json = get("\\}, ?(.*)", get("al_video.php', ?(\\{.*])", data));
        BA.Log(json);
        if (json == null) {
            return null;
        }
        try {
            java.util.List<String> resolutions = new ArrayList<String>();
            // The video parameters are expected at array element 4, then player, then the first
            // entry of params; any missing step throws JSONException and the method returns null.
            JSONObject hd_info = new JSONArray(json).getJSONObject(4).getJSONObject("player").getJSONArray("params")
                    .getJSONObject(0);
            BA.Log(hd_info.toString());
            // Entries are added from 240p to 1080p, each as "url|label", and a quality with no url
            // key is skipped, so a page with only url360 and url720 gives two entries.
            if (hd_info.has("url240")) {
                resolutions.add(hd_info.getString("url240") + "|240p");
            }
            if (hd_info.has("url360")) {
                resolutions.add(hd_info.getString("url360") + "|360p");
            }
            if (hd_info.has("url480")) {
                resolutions.add(hd_info.getString("url480") + "|480p");
            }
            if (hd_info.has("url720")) {
                resolutions.add(hd_info.getString("url720") + "|720p");
            }
            if (hd_info.has("url1080")) {
                resolutions.add(hd_info.getString("url1080") + "|1080p");
            }
            return resolutions;
        } catch (JSONException e) {
            BA.Log("Bi loi");
            return null;
        }
    }

    /**
     * Reads the data-options attribute, decodes its HTML entities, parses it, and then parses the
     * metadata string inside flashvars as a second JSON document. Each entry in its videos array
     * becomes "url|name|label"; for example name "hd" with url U gives "U|hd|720p", and an unknown
     * name gets the label "Default". A missing attribute or malformed JSON gives null.
     */
    public java.util.List<String> danhsachvideo(String data) {
        String json = getJson(data);
        if (json != null) {
            String unescaped = StringEscapeUtils.unescapeHtml4(json);
            try {
                java.util.List<String> resolutions = new ArrayList<String>();
                String metadata = new JSONObject(unescaped).getJSONObject("flashvars").getString("metadata");
                if (metadata != null) {
                    JSONArray jLinks = new JSONObject(metadata).getJSONArray("videos");
                    for (int i = 0; i < jLinks.length(); i++) {
                        String url = jLinks.getJSONObject(i).getString("url");
                        String kieu = jLinks.getJSONObject(i).getString("name");
                        if (kieu.equals("mobile")) {
                            String quality = kieu + "|144p";
                            resolutions.add(url + "|" + quality);
                        } else if (kieu.equals("lowest")) {
                            String quality = kieu + "|240p";
                            resolutions.add(url + "|" + quality);
                        } else if (kieu.equals("low")) {
                            String quality = kieu + "|360p";
                            resolutions.add(url + "|" + quality);
                        } else if (kieu.equals("sd")) {
                            String quality = kieu + "|480p";
                            resolutions.add(url + "|" + quality);
                        } else if (kieu.equals("hd")) {
                            String quality = kieu + "|720p";
                            resolutions.add(url + "|" + quality);
                        } else if (kieu.equals("full")) {
                            String quality = kieu + "|1080p";
                            resolutions.add(url + "|" + quality);
                        } else if (kieu.equals("quad")) {
                            String quality = kieu + "|2K";
                            resolutions.add(url + "|" + quality);
                        } else if (kieu.equals("ultra")) {
                            String quality = kieu + "|4K";
                            resolutions.add(url + "|" + quality);
                        } else {
                            String quality = kieu + "|Default";
                            resolutions.add(url + "|" + quality);
                        }
                    }
                    return resolutions;
                }
            } catch (JSONException e) {
                // malformed page data: report no videos
            }
        }
        return null;
    }

    /**
     * The non-greedy group stops at the first double quote, so the attribute's value must have its
     * quotes entity-encoded, which danhsachvideo then decodes.
     */
    public String getJson(String text) {
        Matcher m = Pattern.compile("data-options=\"(.*?)\"", Pattern.MULTILINE).matcher(text);
        if (m.find()) {
            return m.group(1);
        }
        return null;
    }

    /**
     * Adds block count times block size for the external storage and the system partition.
     */
    public static long totalSpace() {
        StatFs external = getStats(true);
        StatFs internal = getStats(false);
        return external.getBlockCountLong() * external.getBlockSizeLong()
                + internal.getBlockCountLong() * internal.getBlockSizeLong();
    }

    /**
     * Same total as totalSpace, computed with the byte-count methods of StatFs.
     */
    public static long getTotalBytes() {
        StatFs external = getStats(true);
        StatFs internal = getStats(false);
        return external.getTotalBytes() + internal.getTotalBytes();
    }

    /**
     * Bytes available to the app on both volumes, summed.
     */
    public static long getAvailableBytes() {
        StatFs external = getStats(true);
        StatFs internal = getStats(false);
        return external.getAvailableBytes() + internal.getAvailableBytes();
    }

    /**
     * Free space on both volumes, from available block counts times block size.
     */
    public static long freeSpace() {
        StatFs external = getStats(true);
        StatFs internal = getStats(false);
        return external.getAvailableBlocksLong() * external.getBlockSizeLong()
                + internal.getAvailableBlocksLong() * internal.getBlockSizeLong();
    }

    /**
     * Used space is the summed totals minus the summed free space, as in totalSpace minus
     * freeSpace.
     */
    public static long busySpace() {
        StatFs external = getStats(true);
        StatFs internal = getStats(false);
        return external.getBlockCountLong() * external.getBlockSizeLong()
                + internal.getBlockCountLong() * internal.getBlockSizeLong() - (external.getAvailableBlocksLong()
                * external.getBlockSizeLong() + internal.getAvailableBlocksLong() * internal.getBlockSizeLong());
    }

    /**
     * true gives the primary external storage directory and false gives the system root directory;
     * StatFs is built fresh on every call.
     */
    private static StatFs getStats(boolean external) {
        String path = external ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : Environment.getRootDirectory().getAbsolutePath();
        return new StatFs(path);
    }

    /**
     * Builds a plain-text SEND intent. "choose" wraps it in a chooser titled "Share using"; any
     * other value is set as the target package.
     */
    public Intent intnt(String text, String packageName) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);
        if ("choose".equals(packageName)) {
            return Intent.createChooser(intent, "Share using");
        }
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * Empty handler for the addtogallery_complete event that ResumableSub_dd_Complete waits for.
     */
    public static void _addtogallery_complete() throws Exception {
    }

    public static String _alert_download_oncancel() throws Exception {
        return "";
    }

    public static String _alert_download_ondismiss() throws Exception {
        return "";
    }

    public static String _alertdialog_oncancel() throws Exception {
        return "";
    }

    /**
     * Empty handler for the complete event that the album list and SaveFileUpdate subs wait for.
     */
    public static void _complete(List _buffer) throws Exception {
    }

    /**
     * Empty handler for the install dialog's click event, which ResumableSub_hopthoaicaiapp waits
     * for.
     */
    public static void _dialoginstallapp_onclick(int _button, int _index) throws Exception {
    }

    public static String _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception {
        return "";
    }

    /**
     * Empty handler for the quality list result that ResumableSub_btn_downloadmain_Click waits
     * for.
     */
    public static void _inputlist_result(int _result) throws Exception {
    }

    /**
     * Empty handler for the ion_event that ResumableSub_SaveAs waits for after the save dialog.
     */
    public static void _ion_event(String _methodname, Object[] _args) throws Exception {
    }

    /**
     * Empty handler for the mobileads_ready event that ResumableSub_KhoiTaoToanBo waits for.
     */
    public static void _mobileads_ready() throws Exception {
    }

    /**
     * Empty handler for the msgbox_result event that the permission and feedback dialog subs wait
     * for.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    public static String _popupmenu2_dismiss() throws Exception {
        return "";
    }

    public static String _popupmenu_dismiss() throws Exception {
        return "";
    }

    public static String _promptodia_promptclick() throws Exception {
        return "";
    }

    /**
     * Runs on every resume. It fills the url box from the clipboard or from _current_url depending
     * on _currentmode, then syncs the clipboard service flag. Errors are recorded through
     * catchState 34 and never reach the caller.
     */
    public static class ResumableSub_subresume extends BA.ResumableSub {
        main parent;
        String _urlhientai = "";

        public ResumableSub_subresume(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                // Sets up a try region: state 35 is overwritten at once, and what
                                // matters is catchState 34, which sends any exception from the
                                // following states to case 34.
                                state = 35;
                                catchState = 34;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 34;
                                continue;
                            case 4:
                                state = 11;
                                if (main._currentmode.equals("main")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                Common.ProgressDialogHide();
                                // The progress dialog is closed, and the clipboard text goes
                                // through two sharelib steps that pull a page link out of it
                                // before the link check in case 7.
                                _urlhientai = sharelib._traveurlloai2(main.mostCurrent.activityBA,
                                        sharelib._traveurltustringchuoi(main.mostCurrent.activityBA,
                                                BClipboard.getText(main.mostCurrent.activityBA)));
                                continue;
                            case 7:
                                state = 10;
                                // ignore links copied from this app itself
                                if (sharelib._checkismainappurl(main.mostCurrent.activityBA, _urlhientai)
                                        && !BClipboard.getText(main.mostCurrent.activityBA).contains(B4AApplication.getPackageName())) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                main._current_url = _urlhientai;
                                // After a 10 ms sleep, case 36 writes the link into the URL box
                                // and shows the shadow panel and the help view.
                                Common.Sleep(main.mostCurrent.activityBA, this, 10);
                                state = 36;
                                return;
                            case 10:
                                state = 11;
                                continue;
                            case 11:
                                state = 32;
                                // The clipboard branch runs its steps in its own nested try
                                // region, catchState 24, so an error there still lets the setting
                                // sync in case 26 run.
                                if (main._currentmode.equals("clipboard")) {
                                    state = 13;
                                }
                                continue;
                            case 13:
                                state = 14;
                                continue;
                            case 14:
                                state = 25;
                                catchState = 24;
                                state = 16;
                                continue;
                            case 16:
                                state = 17;
                                catchState = 24;
                                Common.ProgressDialogHide();
                                // The zero-length sleep yields to the message queue once before
                                // case 37 fills the URL box from _current_url, hides the keyboard
                                // and shows the shadow panel.
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 37;
                                return;
                            case 17:
                                state = 22;
                                // The help view is hidden while a download panel is visible, so it
                                // does not cover the progress bar, and shown otherwise.
                                if (main.mostCurrent._pnl_currentdown.getVisible()) {
                                    state = 19;
                                    continue;
                                }
                                state = 21;
                                continue;
                            case 19:
                                state = 22;
                                main.mostCurrent._bbcodeview1._mbase.setVisible(false);
                                continue;
                            case 21:
                                state = 22;
                                main.mostCurrent._bbcodeview1._mbase.setVisible(true);
                                continue;
                            case 22:
                                state = 25;
                                continue;
                            case 24:
                                state = 25;
                                catchState = 34;
                                continue;
                            case 25:
                                state = 26;
                                catchState = 34;
                                // Another single yield before case 26 syncs srv_clip._enable from
                                // the saved setting, with the same "neither on nor empty means
                                // off" rule used in _sendvaluetosv.
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 38;
                                return;
                            case 26:
                                state = 31;
                                if (!statemanager._getsetting(main.mostCurrent.activityBA, "clipboard").equals("on")
                                        && !statemanager._getsetting(main.mostCurrent.activityBA, "clipboard").equals("")) {
                                    state = 30;
                                    continue;
                                }
                                state = 28;
                                continue;
                            case 28:
                                state = 31;
                                srv_clip._enable = true;
                                continue;
                            case 30:
                                state = 31;
                                srv_clip._enable = false;
                                continue;
                            case 31:
                                state = 32;
                                continue;
                            case 32:
                                state = 35;
                                continue;
                            case 34:
                                state = 35;
                                catchState = 0;
                                continue;
                            case 35:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 36:
                                state = 10;
                                main.mostCurrent._txturl.setText(BA.ObjectToCharSequence(main._current_url));
                                main.mostCurrent._pnl_shaddow.setVisible(true);
                                main.mostCurrent._bbcodeview1._mbase.setVisible(true);
                                continue;
                            case 37:
                                state = 17;
                                main.mostCurrent._txturl.setText(BA.ObjectToCharSequence(main._current_url));
                                Phone.HideKeyboard(main.mostCurrent._activity);
                                main.mostCurrent._pnl_shaddow.setVisible(true);
                                continue;
                            case 38:
                                state = 26;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means the exception came from outside every try region, so it
                    // propagates; otherwise it is recorded and the machine jumps to the handler
                    // state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Copies a stored file out through the system save dialog by waiting for _saveas; the Boolean
     * result is only logged, and both the success and failure branches end without further action.
     */
    public static class ResumableSub_SaveFileUpdate extends BA.ResumableSub {
        main parent;
        String _current_folder_input;
        String _filename;
        boolean _success = false;

        public ResumableSub_SaveFileUpdate(main parent, String _current_folder_input, String _filename) {
            this.parent = parent;
            this._current_folder_input = _current_folder_input;
            this._filename = _filename;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("74587521", "tien hanh them vao trong thu muc cua ung dung nhe" + _filename, 0);
                        // The file is opened from the given folder here, before the save dialog
                        // appears; the wait continues in case 7 when SaveAs returns.
                        Common.WaitFor("complete", main.processBA, this,
                                main._saveas(File.OpenInput(_current_folder_input, _filename), "application/octet-stream",
                                        _filename));
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_success) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        Common.LogImpl("74587525", "Show xin rating o day", 0);
                        break;
                    case 5:
                        state = 6;
                        break;
                    case 6:
                        state = -1;
                        break;
                    case 7:
                        state = 1;
                        // result[0] is the value SaveAs passed to ReturnFromResumableSub: true
                        // after a copy, false when the dialog was cancelled.
                        _success = (Boolean) result[0];
                        Common.LogImpl("74587523", "File saved successfully? " + BA.ObjectToString(_success), 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks the user for a destination with the system create-document dialog and, when confirmed,
     * copies the source stream to the chosen location; the caller receives true or false through
     * the complete event.
     */
    public static class ResumableSub_SaveAs extends BA.ResumableSub {
        main parent;
        File.InputStreamWrapper _source;
        String _mimetype;
        String _title;
        IntentWrapper _intent = null;
        String _methodname = "";
        Object[] _args = null;
        IntentWrapper _result = null;
        JavaObject _jo = null;
        JavaObject _ctxt = null;
        File.OutputStreamWrapper _out = null;

        public ResumableSub_SaveAs(main parent, File.InputStreamWrapper _source, String _mimetype, String _title) {
            this.parent = parent;
            this._source = _source;
            this._mimetype = _mimetype;
            this._title = _title;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _intent = new IntentWrapper();
                        // CREATE_DOCUMENT with the OPENABLE category asks for a location that can
                        // be opened as a stream; the extras ask for advanced and size display, and
                        // the title becomes the suggested file name.
                        _intent.Initialize("android.intent.action.CREATE_DOCUMENT", "");
                        _intent.AddCategory("android.intent.category.OPENABLE");
                        Common.LogImpl("74521988", "Can phai test voi api moi", 0);
                        _intent.PutExtra("android.content.extra.SHOW_ADVANCED", true);
                        _intent.PutExtra("android.content.extra.FANCY", true);
                        _intent.PutExtra("android.content.extra.SHOW_FILESIZE", true);
                        _intent.PutExtra("android.intent.extra.TITLE", _title);
                        _intent.SetType(_mimetype);
                        main._startactivityforresult(_intent);
                        Common.WaitFor("ion_event", main.processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // The ion_event arguments are the result code and the returned intent.
                        // Only RESULT_OK copies; any other code, such as a cancelled dialog, goes
                        // to case 4.
                        if (Activity.RESULT_OK == BA.ObjectToNumber(_args[0])) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _result = AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), _args[1]);
                        _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
                        _ctxt = new JavaObject();
                        // The content URI from the returned intent is opened for writing through
                        // the content resolver of the process context.
                        _out = AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(),
                                _ctxt.InitializeContext(main.processBA)
                                        .RunMethodJO("getContentResolver", (Object[]) Common.Null)
                                        .RunMethod("openOutputStream",
                                                new Object[]{_jo.RunMethod("getData", (Object[]) Common.Null)}));
                        // The output is closed in finally, so a failed copy does not leave it
                        // open; the exception still leaves this sub.
                        try {
                            File.Copy2(_source.getObject(), _out.getObject());
                        } finally {
                            _out.Close();
                        }
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        state = -1;
                        // On cancel the source stream is closed here and false is returned.
                        _source.Close();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 5:
                        state = 1;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Initializes the helpers and ad SDK. The banner, the interstitial and the app-open ad are all
     * requested only after mobileads_ready, since the ad units need the SDK initialized.
     */
    public static class ResumableSub_KhoiTaoToanBo extends BA.ResumableSub {
        main parent;
        AdViewWrapper.MobileAdsWrapper _m = null;

        public ResumableSub_KhoiTaoToanBo(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        main.mostCurrent._nativeme.InitializeContext(main.processBA);
                        main.mostCurrent._fm._initialize(main.processBA);
                        main.mostCurrent._filepicknew._initialize(main.processBA);
                        main.mostCurrent._ads._initialize(main.processBA);
                        _m = new AdViewWrapper.MobileAdsWrapper();
                        Common.WaitFor("mobileads_ready", main.processBA, this, _m.Initialize(main.processBA));
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.LogImpl("7131079", "After MobileAds_Ready", Colors.Magenta);
                        main.mostCurrent._banneradfixedsize.Initialize2(main.mostCurrent.activityBA, "BannerAdFixedSize",
                                main._banner_code, AdViewWrapper.SIZE_BANNER);
                        // The banner goes below the header with a 1 dip gap, full screen width and
                        // 50 dip high; with a header at 0 dip and 56 dip tall, the banner's top is
                        // at 57 dip.
                        main.mostCurrent._activity.AddView(main.mostCurrent._banneradfixedsize.getObject(),
                                Common.DipToCurrent(0),
                                main.mostCurrent._pnl_header.getTop() + main.mostCurrent._pnl_header.getHeight()
                                        + Common.DipToCurrent(1), Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                Common.DipToCurrent(50));
                        main.mostCurrent._banneradfixedsize.LoadAd();
                        main.mostCurrent._iad.Initialize(main.mostCurrent.activityBA, "iad", main._inter_code);
                        main.mostCurrent._iad.LoadAd(main.mostCurrent.activityBA);
                        // The open ad's callbacks are routed to this class under the event prefix
                        // OpenAd.
                        main.mostCurrent._ads._fetchopenad(main._open_code, main.getObject(), "OpenAd");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Tells the user the official app is missing and offers to install it. Only the positive
     * button acts, by opening the store page for the official package; Cancel and the
     * empty-labelled negative button end the sub.
     */
    public static class ResumableSub_hopthoaicaiapp extends BA.ResumableSub {
        main parent;
        AlertDialogBuilder _dialoginstallapp = null;
        int _button = 0;
        int _index = 0;
        IntentWrapper _market = null;
        String _uri = "";

        public ResumableSub_hopthoaicaiapp(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._loc._localize("You need install official ")
                                + main._ten_mainapp + " " + starter._loc._localize("to use app")), true);
                        _dialoginstallapp = new AlertDialogBuilder();
                        _dialoginstallapp.Initialize(main.mostCurrent.activityBA, "dialoginstallapp");
                        _dialoginstallapp.setCancelable(false)
                                .setNeutralButton(BA.ObjectToCharSequence("Cancel")).setNegativeButton(BA.ObjectToCharSequence(""))
                                .setPositiveButton(BA.ObjectToCharSequence("VK-\u0412\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u0435"))
                                .setIcon2(main._fontawesometobitmap(BA.ObjectToString(Common.Chr(62052)), 30.0F, Colors.RGB(9, 119, 210)).getObject())
                                .setTitle(BA.ObjectToCharSequence("Select app to install"))
                                .setMessage(BA.ObjectToCharSequence(starter._loc._localize("App found that you dont install VK-\u0412\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u0435 app yet! Do you want to install?")))
                                .show();
                        Common.WaitFor("dialoginstallapp_onclick", main.processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_index == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _market = new IntentWrapper();
                        _uri = "market://details?id=com.vkontakte.android";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        break;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 1;
                        // The click event carries the button and the DialogResponse index, in that
                        // order; only the index is tested.
                        _button = (Integer) result[0];
                        _index = (Integer) result[1];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the album list: clears it, waits for clsfile to sort the save folder by date, and
     * adds one row per entry that is not a directory. With rows it scrolls to the first one and
     * hides the go-to-convert button; with none it shows that button.
     */
    public static class ResumableSub_hien_thi_downloaded_files extends BA.ResumableSub {
        main parent;
        List _files = null;
        int _i = 0;
        clsfile._filenamedate _fs = null;
        int step3;
        int limit3;

        public ResumableSub_hien_thi_downloaded_files(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        main.mostCurrent._xclv._clear();
                        // The sort runs through clsfile and answers with a complete event whose
                        // first result is the list of entries.
                        Common.WaitFor("complete", main.processBA, this,
                                main.mostCurrent._fm._sortfilebydate(starter._thumucluu, false));
                        state = 14;
                        break;
                    case 1:
                        state = 8;
                        step3 = 1;
                        limit3 = _files.getSize() - 1;
                        _i = 0;
                        state = 15;
                        continue;
                    case 3:
                        state = 4;
                        _fs = (clsfile._filenamedate) _files.Get(_i);
                        continue;
                    case 4:
                        state = 7;
                        // Directories are skipped, tested against _fulllinkfolder_app, while the
                        // rows and thumbnails are read from starter._thumucluu.
                        if (!File.IsDirectory(main._fulllinkfolder_app, _fs.fm)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Each row shows time and date from the entry's timestamp, e.g. "14:05 -
                        // 03/04", and the file name is stored as the row value for
                        // _xclv_itemclick.
                        main.mostCurrent._xclv._add(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                main._create_item_list_media(_fs.fm, DateTime.Time(_fs.ts) + " - " + DateTime.Date(_fs.ts),
                                        main.mostCurrent._xclv._asview().getWidth()).getObject()), _fs.fm);
                        continue;
                    case 7:
                        state = 16;
                        continue;
                    case 8:
                        state = 13;
                        if (main.mostCurrent._xclv._getsize() > 0) {
                            state = 10;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 10:
                        state = 13;
                        main.mostCurrent._xclv._jumptoitem(0);
                        main.mostCurrent._cmd_gotoconvert.setVisible(false);
                        continue;
                    case 12:
                        state = 13;
                        Common.LogImpl("72883603", "Show nut ban dau", 0);
                        main.mostCurrent._cmd_gotoconvert.setVisible(true);
                        continue;
                    case 13:
                        state = -1;
                        continue;
                    case 14:
                        state = 1;
                        _files = (List) result[0];
                        continue;
                    case 15:
                        state = 8;
                        // A for loop test for either sign of step: with step 1 and limit size-1,
                        // three files run i = 0, 1, 2, and an empty list (limit -1) runs no
                        // iteration.
                        if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                            state = 3;
                        }
                        continue;
                    case 16:
                        state = 15;
                        _i = _i + step3;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Explains why the storage permission is needed, then requests it only if the user pressed OK.
     */
    public static class ResumableSub_dialog_request_permission extends BA.ResumableSub {
        main parent;
        int _result = 0;

        public ResumableSub_dialog_request_permission(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The message box cannot be cancelled by tapping outside, since the last
                        // argument is false, so the user must press OK.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(starter._loc._localize("Because app need to save downloaded file on your phone! So app need this permission! Please allow it to app can work")),
                                BA.ObjectToCharSequence(starter._loc._localize("Please allow permission to save file")),
                                "OK", "", "", B4AApplication.getIcon(), main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // The outcome arrives later through activity_permissionresult. Below SDK
                        // 29 a denial there shows this dialog again.
                        main._rp.CheckAndRequest(main.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        break;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Saves the finished download: hides the download panel, names the file from field 0 of the
     * stored tag plus ".mp4", copies the job's stream into the save folder, adds the file to the
     * gallery, and then opens the Album tab and asks for a rating. Any failure while writing shows
     * an error toast and releases the job.
     */
    public static class ResumableSub_dd_Complete extends BA.ResumableSub {
        main parent;
        hj _job;
        String _mapdoc = "";
        File.OutputStreamWrapper _o = null;
        String _tenfiless = "";

        public ResumableSub_dd_Complete(main parent, hj _job) {
            this.parent = parent;
            this._job = _job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                Common.ProgressDialogHide();
                                main.mostCurrent._pnl_shaddow.setVisible(true);
                                main.mostCurrent._bbcodeview1._mbase.setVisible(true);
                                main.mostCurrent._pnl_currentdown.setVisible(false);
                                _mapdoc = BA.ObjectToString(main.mostCurrent._pnl_currentdown.getTag());
                                Common.LogImpl("72686988", "Job completed: " + BA.ObjectToString(_job._success), 0);
                                _o = new File.OutputStreamWrapper();
                                // Field 0 is the video id taken from the page link, so a tag
                                // "123_456|U" gives "123_456.mp4"; an empty id gives ".mp4".
                                _tenfiless = Regex.Split("\\|", _mapdoc)[0] + ".mp4";
                                continue;
                            case 1:
                                state = 6;
                                catchState = 5;
                                state = 3;
                                continue;
                            case 3:
                                state = 6;
                                catchState = 5;
                                // The output is opened with append false, so a second download of
                                // the same id overwrites the earlier file.
                                _o = File.OpenOutput(starter._thumucluu, _tenfiless, false);
                                File.Copy2(_job._getinputstream().getObject(), _o.getObject());
                                _o.Close();
                                main.mostCurrent._tt.showSuccessToast(starter._loc._localize("Successfull download video!"));
                                main.mostCurrent._fm._addfiletogallery(starter._thumucluu, _tenfiless);
                                Common.WaitFor("addtogallery_complete", main.processBA, this, null);
                                state = 7;
                                return;
                            case 5:
                                state = 6;
                                catchState = 0;
                                main.mostCurrent._tt.showErrorToast("Sorry , has error when download, may be your network! Please try download again to complete!");
                                // _o was only created as an empty wrapper in case 0, so it is
                                // closed only if OpenOutput got far enough to initialize it.
                                if (_o.IsInitialized()) {
                                    _o.Close();
                                }
                                _job._release();
                                continue;
                            case 6:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 7:
                                state = 6;
                                // The job is released only after the gallery step finishes, so its
                                // stream stays available until then.
                                _job._release();
                                main.mostCurrent._navigation1.selectTab(1);
                                main._xin5sao();
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Asks whether to send a support inquiry and opens the developer website in a browser only
     * when the user answers Yes.
     */
    public static class ResumableSub_btn3_Click extends BA.ResumableSub {
        main parent;
        int _result = 0;

        public ResumableSub_btn3_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to send support inquiries. We will respond within 3 business days, and within 24 hours to any support or Product concerns stated to be urgent by Google"),
                                BA.ObjectToCharSequence("Feeback"), "Yes", "Cancel", "",
                                AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null),
                                main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        Common.StartActivity(main.processBA, Phone.PhoneIntents.OpenBrowser("https://developer.example/"));
                        break;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles the download button: checks the URL box, fetches the page, extracts the MP4 source,
     * and hands it to _day_ra_tai. Each failure step, such as a link that is not a page link, an
     * empty box, a failed fetch or a page without an MP4 source, ends with the same "Please check
     * your ... url" toast.
     */
    public static class ResumableSub_btn_downloadmain_Click extends BA.ResumableSub {
        main parent;
        httpjob _httdoc = null;
        String _idvideook = "";
        String _data = "";
        Regex.MatcherWrapper _matcher1 = null;
        String _linkmaxsize = "";
        List _dsvideo = null;
        List _qualities = null;
        int _i = 0;
        String _chuoichon = "";
        int _index = 0;
        String _map1 = "";
        int step53;
        int limit53;

        public ResumableSub_btn_downloadmain_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 57;
                                // The box text goes through the same sharelib extraction and check
                                // that _subresume uses, so only text that yields a recognized page
                                // link starts the analysis.
                                if (sharelib._checkismainappurl(main.mostCurrent.activityBA,
                                        sharelib._traveurlloai2(main.mostCurrent.activityBA,
                                                sharelib._traveurltustringchuoi(main.mostCurrent.activityBA,
                                                        main.mostCurrent._txturl.getText())))) {
                                    state = 3;
                                    continue;
                                }
                                state = 56;
                                continue;
                            case 3:
                                state = 4;
                                Common.ProgressDialogShow(main.mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Analyzing..."));
                                continue;
                            case 4:
                                state = 54;
                                if (!main.mostCurrent._txturl.getText().equals("")) {
                                    state = 6;
                                    continue;
                                }
                                state = 53;
                                continue;
                            case 6:
                                state = 7;
                                _httdoc = new httpjob();
                                _httdoc._initialize(main.processBA, "", main.getObject());
                                _idvideook = "";
                                _data = main.mostCurrent._txturl.getText();
                                // Every match of digits_digits is visited and each one overwrites
                                // the last, so the id is the last such pair in the text; text with
                                // "video-123_456" gives "123_456".
                                _matcher1 = Regex.Matcher("\\d+_\\d+", _data);
                                continue;
                            case 7:
                                state = 10;
                                if (_matcher1.Find()) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 7;
                                _idvideook = _matcher1.getMatch();
                                continue;
                            case 10:
                                state = 11;
                                // The request is adjusted after _download: a 120000 ms timeout and
                                // a mobile browser user agent, so the page is served in its mobile
                                // form with a plain video source.
                                _httdoc._download(main.mostCurrent._txturl.getText());
                                _httdoc._getrequest().setTimeout(120000);
                                _httdoc._getrequest().SetHeader("User-Agent",
                                        "Mozilla/5.0 (iPhone; CPU iPhone OS 6_0 like Mac OS X) AppleWebKit/536.26 (KHTML, like Gecko) Version/6.0 Mobile/10A5376e Safari/8536.25");
                                Common.WaitFor("jobdone", main.processBA, this, _httdoc);
                                state = 58;
                                return;
                            case 11:
                                state = 51;
                                // A failed fetch skips parsing and goes straight to releasing the
                                // job.
                                if (_httdoc._success) {
                                    state = 13;
                                }
                                continue;
                            case 13:
                                state = 14;
                                continue;
                            case 14:
                                state = 25;
                                catchState = 24;
                                state = 16;
                                continue;
                            case 16:
                                state = 17;
                                catchState = 24;
                                // Takes the first element whose type is video/mp4 and then its
                                // source src; when the page has none, Get(0) throws and the
                                // handler at case 24 shows the error toast.
                                _linkmaxsize = BA.ObjectToString(jSoup.getElementsByAttributeValue(_httdoc._getstring(),
                                        "type", "video/mp4").Get(0));
                                // The src comes from raw HTML, so "&amp;" must be turned back into
                                // "&". Otherwise the query parameters of the media url are broken.
                                _linkmaxsize = BA.ObjectToString(jSoup.selectorElementAttr(_linkmaxsize, "source", "src").Get(0))
                                        .replace("&amp;", "&");
                                continue;
                            case 17:
                                state = 22;
                                // Only an absolute http or https source starts a download;
                                // anything else is treated as an invalid link.
                                if (_linkmaxsize.startsWith("http")) {
                                    state = 19;
                                    continue;
                                }
                                state = 21;
                                continue;
                            case 19:
                                state = 22;
                                main.mostCurrent._lbl_statusdownload.setText(BA.ObjectToCharSequence("Start downloading..."));
                                // The tag is "id|url", e.g. "123_456|U?a=1&b=2", which _day_ra_tai
                                // splits for the URL and dd_Complete splits for the file name.
                                main.mostCurrent._pnl_currentdown.setTag(_idvideook + "|" + _linkmaxsize);
                                Common.LogImpl("72490412", "Tien hanh tai ve nao", 0);
                                Common.ToastMessageShow(BA.ObjectToCharSequence("DOWNLOADING FILE. PLEASE WAIT!!"), true);
                                main._day_ra_tai(BA.ObjectToString(main.mostCurrent._pnl_currentdown.getTag()));
                                main._show_full_ads();
                                continue;
                            case 21:
                                state = 22;
                                main.mostCurrent._lbl_statusdownload.setText(BA.ObjectToCharSequence(""));
                                main.mostCurrent._pnl_shaddow.setVisible(true);
                                main.mostCurrent._pnl_currentdown.setVisible(false);
                                main.mostCurrent._tt.showErrorToast(starter._loc._localize("Please check your ")
                                        + main._ten_mainapp + " url ???");
                                continue;
                            case 22:
                                state = 25;
                                continue;
                            case 24:
                                state = 25;
                                catchState = 0;
                                main.mostCurrent._lbl_statusdownload.setText(BA.ObjectToCharSequence(""));
                                main.mostCurrent._pnl_shaddow.setVisible(true);
                                main.mostCurrent._pnl_currentdown.setVisible(false);
                                main.mostCurrent._tt.showErrorToast(starter._loc._localize("Please check your ")
                                        + main._ten_mainapp + " url ???");
                                continue;
                            case 25:
                                state = 50;
                                catchState = 0;
                                continue;
                            case 27:
                                state = 28;
                                // In this branch the page is parsed by danhsachvideovk; a null
                                // result leaves _dsvideo uninitialized, which case 28 turns into
                                // the error toast.
                                _dsvideo = AbsObjectWrapper.ConvertToWrapper(new List(),
                                        main.mostCurrent._nativeme.RunMethod("danhsachvideovk", new Object[]{_httdoc._getstring()}));
                                continue;
                            case 28:
                                state = 49;
                                if (_dsvideo.IsInitialized()) {
                                    state = 30;
                                    continue;
                                }
                                state = 48;
                                continue;
                            case 30:
                                state = 31;
                                continue;
                            case 31:
                                state = 46;
                                if (_dsvideo.getSize() > 0) {
                                    state = 33;
                                    continue;
                                }
                                state = 45;
                                continue;
                            case 33:
                                state = 34;
                                main.mostCurrent._pnl_shaddow.setVisible(false);
                                main.mostCurrent._pnl_currentdown.setVisible(true);
                                main.mostCurrent._lbl_statusdownload.setText(BA.ObjectToCharSequence("Select quality..."));
                                _qualities = new List();
                                _qualities.Initialize();
                                continue;
                            case 34:
                                state = 37;
                                step53 = 1;
                                limit53 = _dsvideo.getSize() - 1;
                                _i = 0;
                                state = 59;
                                continue;
                            case 36:
                                state = 60;
                                // Field 1 of "url|720p" is the quality label, so the list shows
                                // "720P". _qualities is filled in the same order as _dsvideo, so the
                                // chosen list index addresses _dsvideo directly.
                                _chuoichon = Regex.Split("\\|", BA.ObjectToString(_dsvideo.Get(_i)))[1];
                                _chuoichon = _chuoichon.toUpperCase();
                                _qualities.Add(_chuoichon);
                                continue;
                            case 37:
                                state = 38;
                                // The list is cancelable and has no preselected entry (-1); the
                                // wait continues in case 61 with the chosen index.
                                Common.InputListAsync(_qualities,
                                        BA.ObjectToCharSequence("Select quality to download:"), -1, main.processBA, true);
                                Common.WaitFor("inputlist_result", main.processBA, this, null);
                                state = 61;
                                return;
                            case 38:
                                state = 43;
                                // Dismissing the list gives DialogResponse.CANCEL, which restores
                                // the shadow panel and hides the download panel without starting
                                // anything.
                                if (_index != DialogResponse.CANCEL) {
                                    state = 40;
                                    continue;
                                }
                                state = 42;
                                continue;
                            case 40:
                                state = 43;
                                // The chosen index picks the matching entry, e.g. index 1 of
                                // "u1|240p" and "u2|360p" gives "u2|360p", so the tag becomes
                                // "id|u2|360p" and _day_ra_tai still reads the URL from field 1.
                                _map1 = BA.ObjectToString(_dsvideo.Get(_index));
                                main.mostCurrent._lbl_statusdownload.setText(BA.ObjectToCharSequence("Start downloading..."));
                                main.mostCurrent._pnl_currentdown.setTag(_idvideook + "|" + _map1);
                                Common.LogImpl("72490462", "Tien hanh tai ve nao", 0);
                                Common.ToastMessageShow(BA.ObjectToCharSequence("DOWNLOADING FILE. PLEASE WAIT!!"), true);
                                main._day_ra_tai(BA.ObjectToString(main.mostCurrent._pnl_currentdown.getTag()));
                                main._show_full_ads();
                                continue;
                            case 42:
                                state = 43;
                                main.mostCurrent._lbl_statusdownload.setText(BA.ObjectToCharSequence(""));
                                main.mostCurrent._pnl_shaddow.setVisible(true);
                                main.mostCurrent._pnl_currentdown.setVisible(false);
                                continue;
                            case 43:
                                state = 46;
                                continue;
                            case 45:
                                state = 46;
                                main.mostCurrent._tt.showErrorToast(starter._loc._localize("Please check your ")
                                        + main._ten_mainapp + " url ???");
                                continue;
                            case 46:
                                state = 49;
                                continue;
                            case 48:
                                state = 49;
                                main.mostCurrent._tt.showErrorToast(starter._loc._localize("Please check your ")
                                        + main._ten_mainapp + " url ???");
                                continue;
                            case 49:
                                state = 50;
                                continue;
                            case 50:
                                state = 51;
                                continue;
                            case 51:
                                state = 54;
                                // The page job is released on every path that fetched it, after
                                // its text has been parsed.
                                _httdoc._release();
                                continue;
                            case 53:
                                state = 54;
                                main.mostCurrent._tt.showErrorToast(starter._loc._localize("Please check your ")
                                        + main._ten_mainapp + " url ???");
                                continue;
                            case 54:
                                state = 57;
                                continue;
                            case 56:
                                state = 57;
                                main.mostCurrent._tt.showErrorToast(starter._loc._localize("Please check your ")
                                        + main._ten_mainapp + " url ???");
                                continue;
                            case 57:
                                state = -1;
                                continue;
                            case 58:
                                state = 11;
                                _httdoc = (httpjob) result[0];
                                // The progress dialog from case 3 is closed as soon as the page
                                // answer arrives, before it is checked.
                                Common.ProgressDialogHide();
                                continue;
                            case 59:
                                state = 37;
                                if (step53 > 0 && _i <= limit53 || step53 < 0 && _i >= limit53) {
                                    state = 36;
                                }
                                continue;
                            case 60:
                                state = 59;
                                _i = _i + step53;
                                continue;
                            case 61:
                                state = 38;
                                _index = (Integer) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Pairs a file name with its last-modified time so _listfilesbydate can sort entries by the
     * "Time" field.
     */
    public static class _fileandtime {
        public boolean IsInitialized;
        public String Name;
        public long Time;

        /**
         * Resets to an empty name and time 0 and marks the record as initialized.
         */
        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Time = 0L;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
