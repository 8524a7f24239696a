/*
 * Implements press-back-twice-to-exit. The first call records the time and toasts the message, and
 * a second call within 2000 ms finishes the current activity.
 */
package belritor.vk.video.downloader;

import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Back once shows the message; Back again within two seconds closes the activity. */
public class pressbacktoexit {
    private BA _ba;
    private String _message;
    private long _firsttap;

    public String _initialize(BA ba, String message) {
        _ba = ba;
        _message = message;
        return "";
    }

    public String _taptoclose() {
        // uptimeMillis only moves forward, so changing the wall clock cannot affect the window.
        long now = SystemClock.uptimeMillis();
        // 0 means no earlier press; presses at 5000 and 6500 differ by 1500 and close, but at 5000
        // and 7500 the toast shows again and the window restarts from 7500.
        if (_firsttap != 0 && now - _firsttap < 2000) {
            _ba.currentActivity().finish();
        } else {
            _firsttap = now;
            Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
        }
        return "";
    }
}
