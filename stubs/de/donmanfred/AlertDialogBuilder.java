// Stand-in for the AlertDialogBuilder library: a press raises <event>_onclick(which, which).
package de.donmanfred;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class AlertDialogBuilder {
    private BA ba;
    private String event;
    private boolean cancelable;
    private CharSequence positive = "", negative = "", neutral = "", title, message;
    private Drawable icon;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_onclick";
    }

    public AlertDialogBuilder setCancelable(boolean b) {
        cancelable = b;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text) {
        positive = text;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text) {
        negative = text;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text) {
        neutral = text;
        return this;
    }

    public AlertDialogBuilder setIcon2(Drawable d) {
        icon = d;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence text) {
        title = text;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence text) {
        message = text;
        return this;
    }

    public void show() {
        Msgbox.show(ba, title, message, icon, cancelable, positive, negative, neutral,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ba.raiseEvent(AlertDialogBuilder.this, event, which, which);
                    }
                });
    }
}
