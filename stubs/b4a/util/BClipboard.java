// Stand-in for the BClipboard library: the clipboard's text.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {
    /** The first item of the primary clip as text; "" when the clipboard is empty. */
    public static String getText(BA ba) {
        ClipData clip = ((ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).coerceToText(ba.context));
    }
}
