/*
 * A sticky Android service that listens for clipboard changes. onCreate builds processBA, sets up
 * the process globals through main and registers the listener. Each change runs _clip_changed,
 * which, while _enable is set, takes the first url from the clipboard text and normalizes it. If
 * main's VK check accepts the url and the text lacks the app's package name, it stores the url in
 * main._current_url with mode "clipboard" and starts main. onDestroy removes the listener.
 */
package belritor.vk.video.downloader;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

/** Watches the clipboard: with auto-download on, a copied VK link brings main up with it. */
public class srv_clip extends Service {
    public static BA processBA;
    public static boolean _enable;
    /**
     * Kept so onDestroy removes the same listener object that was added.
     */
    private static ClipboardManager.OnPrimaryClipChangedListener _listener;

    public static String _process_globals() {
        // main sets it from the saved setting right after
        _enable = true;
        return "";
    }

    public static Class<?> getObject() {
        return srv_clip.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String pkg = getPackageName();
        processBA = new BA(this, null, null, pkg, pkg + ".srv_clip");
        processBA.loadHtSubs(srv_clip.class);
        // Run before the listener is registered, so the globals the handler reads are set even
        // when the process starts with this service.
        main.initializeProcessGlobals();
        _service_create();
    }

    public static String _service_create() {
        _listener = new ClipboardManager.OnPrimaryClipChangedListener() {
            public void onPrimaryClipChanged() {
                // An exception from the handler is stored on processBA instead of escaping into
                // the clipboard callback.
                try {
                    _clip_changed();
                } catch (Exception e) {
                    processBA.setLastException(e);
                }
            }
        };
        clipboard().addPrimaryClipChangedListener(_listener);
        return "";
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) BA.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static String _clip_changed() throws Exception {
        if (!_enable)
            return "";
        String text = BClipboard.getText(processBA);
        // No url in the text gives "", which _traveurlloai2 returns as is.
        String url = sharelib._traveurlloai2(processBA, sharelib._traveurltustringchuoi(processBA, text));
        // not a link copied from this app (same rule as main's _subresume)
        if (isvk(url) && !text.contains(B4AApplication.getPackageName())) {
            main._current_url = url;
            main._currentmode = "clipboard";
            Common.StartActivity(processBA, main.getObject());
        }
        return "";
    }

    /** main's checkvk: through the shown main, or a main object made for it when none is shown. */
    private static boolean isvk(String url) throws Exception {
        // With main shown, the check goes through sharelib; otherwise a new main object is made
        // only to call checkvk through JavaObject, and its result is cast to Boolean.
        if (main.mostCurrent != null)
            return sharelib._checkismainappurl(processBA, url);
        return (Boolean) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new main())
                .RunMethod("checkvk", new Object[] {url});
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, keeping the
        // listener alive.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clipboard().removePrimaryClipChangedListener(_listener);
    }
}
