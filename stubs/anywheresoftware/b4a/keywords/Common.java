// Stand-in for the B4A runtime's keywords (Common): dialogs, toasts, starting activities and
// services, Wait For, Sleep and the calls into modules. Written from this app's calls.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final Object Null = null;
    public static float Density = 1f;
    static ProgressDialog progressDialog;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int DipToCurrent(int dip) {
        return (int) (Density * dip);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static void LogImpl(String line, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    /**
     * The format argument is ignored here, unlike B4A, whose smart strings also format numbers,
     * dates and times and escape XML.
     */
    public static String SmartStringFormatter(String format, Object value) {
        // only the empty format (plain text) is used
        return BA.ObjectToString(value);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Back does not close this dialog, because this ProgressDialog.show overload makes it
     * non-cancelable, unlike B4A's ProgressDialogShow, which the Back key dismisses.
     */
    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.currentActivity(), "", text);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** A message box; the main thread can't block for it, so it returns at once. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.modal = Msgbox.show(ba, title, message, null, true, "OK", "", "", null);
    }

    /** Shows the message box; the main thread can't wait for the answer, so it counts as Cancel. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        Msgbox.modal = Msgbox.show(ba, title, message, null, true, positive, negative, cancel, null);
        return DialogResponse.CANCEL;
    }

    /** Raises msgbox_result(button) on ba: positive -1, negative -2, cancel -3. */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        Msgbox.show(ba, title, message,
                icon.IsInitialized() ? new BitmapDrawable(ba.context.getResources(), icon.getObject()) : null,
                cancelable, positive, negative, cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ba.raiseEvent(d, "msgbox_result", which);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        ba.raiseEvent(d, "msgbox_result", DialogResponse.CANCEL);
                    }
                });
    }

    /** Raises inputlist_result(index), or DialogResponse.CANCEL when dismissed, on ba. */
    public static void InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
        // checkedItem is ignored here, so no item starts selected, unlike B4A, which preselects
        // that index.
        CharSequence[] labels = new CharSequence[items.getSize()];
        for (int i = 0; i < labels.length; i++)
            labels[i] = BA.ObjectToCharSequence(items.Get(i));
        new android.app.AlertDialog.Builder(ba.currentActivity()).setTitle(title).setCancelable(cancelable)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ba.raiseEvent(d, "inputlist_result", which);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        ba.raiseEvent(d, "inputlist_result", DialogResponse.CANCEL);
                    }
                }).show();
    }

    /** Starts an Intent, or the activity module given by its class. */
    public static void StartActivity(BA ba, Object activity) {
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        if (ba.currentActivity() != null) {
            ba.currentActivity().startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resume(rs, ba, null);
            }
        }, milliseconds);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.complete(rs, value);
    }

    /** Calls _sub(arg) of a module (its class) later, through the module's own processBA. */
    public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
        callSubDelayed(module, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object module, String sub, Object arg1, Object arg2) {
        callSubDelayed(module, sub, arg1, arg2);
    }

    /**
     * The ba argument goes unused and the module is never started here, unlike B4A, which starts a
     * stopped service or brings a paused activity to the front before calling the sub.
     */
    private static void callSubDelayed(final Object module, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                try {
                    ((BA) ((Class<?>) module).getField("processBA").get(null)).raiseEvent(null, sub, args);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
