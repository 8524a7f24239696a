// Stand-in for the AppCompat library's EditText wrapper: a single-line EditText.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACEditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected View newView(Context context) {
        EditText e = new EditText(context);
        e.setSingleLine();
        return e;
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }
}
