// Stand-in for the TastyToast library: each kind is a plain long toast.
package tastytoastwrapper;

import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class tastytoastWrapper {
    public void showSuccessToast(String text) {
        show(text);
    }

    public void showWarningToast(String text) {
        show(text);
    }

    public void showErrorToast(String text) {
        show(text);
    }

    private static void show(String text) {
        Toast.makeText(BA.applicationContext, text, Toast.LENGTH_LONG).show();
    }
}
