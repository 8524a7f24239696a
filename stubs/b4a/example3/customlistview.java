// Stand-in for the xCustomListView class module: rows of panels stacked in a ScrollView; a tap on
// a row raises <event>_itemclick(index, value).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
    private BA ba;
    private String event;
    private B4XViewWrapper base;
    private ScrollView sv;
    private BALayout rows;
    private final ArrayList<Object> values = new ArrayList<Object>();

    public void _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_itemclick";
    }

    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        // Ignores lbl and props, which the class module reads for divider colour, divider size and
        // pressed colour.
        sv = new ScrollView(ba.context);
        rows = new BALayout(ba.context);
        sv.addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) base).addView(sv, new BALayout.LayoutParams(0, 0, this.base.getWidth(), this.base.getHeight()));
    }

    /** Appends the panel below the last row, keeping its width and height. */
    public void _add(B4XViewWrapper pnl, Object value) {
        int n = rows.getChildCount();
        int top = n == 0 ? 0 : top(n - 1) + rows.getChildAt(n - 1).getLayoutParams().height;
        // Keeps the panel's own width, while xCustomListView wraps each item in a panel as wide as
        // the list.
        rows.addView(pnl.getObject(), new BALayout.LayoutParams(0, top, pnl.getWidth(), pnl.getHeight()));
        values.add(value);
        pnl.getObject().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int i = rows.indexOfChild(v);
                ba.raiseEvent(v, event, i, values.get(i));
            }
        });
    }

    public void _clear() {
        rows.removeAllViews();
        values.clear();
    }

    public int _getsize() {
        return values.size();
    }

    public void _jumptoitem(int index) {
        sv.scrollTo(0, top(index));
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    private int top(int index) {
        return ((BALayout.LayoutParams) rows.getChildAt(index).getLayoutParams()).top;
    }
}
