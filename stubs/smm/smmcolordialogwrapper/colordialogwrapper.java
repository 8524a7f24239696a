// Stand-in for the SMM colour dialog library: a plain dialog raising <event>_click(button text).
package smm.smmcolordialogwrapper;

import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class colordialogwrapper {
    protected BA ba;
    protected String event;
    private String title, text;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul);
    }

    public void setAnimationEnable(boolean b) {
    }

    public void setContentText(String s) {
        text = s;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void Show(final String positive, final String negative) {
        Msgbox.show(ba, title, text, null, true, positive, negative, "", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                pressed(which == DialogInterface.BUTTON_POSITIVE ? positive : negative);
            }
        });
    }

    protected void pressed(String button) {
        ba.raiseEvent(this, event + "_click", button);
    }
}
