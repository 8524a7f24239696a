// Stand-in for the B4A runtime's Msgbox: shows the dialogs of the runtime and libraries.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class Msgbox {
    public static boolean isDismissing;
    /** The modal message box on screen, which a pausing activity closes. */
    public static Dialog modal;

    public static void dismiss(boolean force) {
        if (modal != null)
            modal.dismiss();
        modal = null;
    }

    /** An AlertDialog on ba's activity; a button with empty text is left out. */
    public static AlertDialog show(BA ba, CharSequence title, CharSequence message, Drawable icon, boolean cancelable,
            CharSequence positive, CharSequence negative, CharSequence neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message)
                .setIcon(icon).setCancelable(cancelable);
        if (positive.length() > 0)
            b.setPositiveButton(positive, listener);
        if (negative.length() > 0)
            b.setNegativeButton(negative, listener);
        if (neutral.length() > 0)
            b.setNeutralButton(neutral, listener);
        return b.show();
    }
}
