// Stand-in for the BottomNavigation library's view: a bar of equal tabs (icon above title); selectTab
// and a tap raise <event>_onnavigationitemclick(index).
package de.donmanfred;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class BottomNavigationViewWrapper extends AbsObjectWrapper<LinearLayout> {
    private BA ba;
    private String event;
    private boolean colored;
    private int selected;
    private float activeSize = 14, inactiveSize = 12;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_onnavigationitemclick";
    }

    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        LinearLayout bar = new LinearLayout(base.getObject().getContext());
        base.getObject().addView(bar, new BALayout.LayoutParams(0, 0, base.getWidth(), base.getHeight()));
        setObject(bar);
    }

    /** The active title keeps a dark colour, so a white active colour on a white bar stays readable. */
    public void setItemActiveColorWithoutColoredBackground(int color) {
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    /** With a coloured background the bar takes the selected item's colour. */
    public void isColoredBackground(boolean b) {
        colored = b;
        paint();
    }

    public void addTab(Object item) {
        BottomNavigationItemWrapper.Item it = (BottomNavigationItemWrapper.Item) item;
        LinearLayout tab = new LinearLayout(getObject().getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setTag(it);
        ImageView icon = new ImageView(tab.getContext());
        icon.setImageDrawable(it.icon);
        tab.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView title = new TextView(tab.getContext());
        title.setText(it.title);
        title.setGravity(Gravity.CENTER);
        tab.addView(title);
        tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTab(getObject().indexOfChild(v));
            }
        });
        getObject().addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        paint();
    }

    public void isWithText(boolean b) {
        for (int i = 0; i < getObject().getChildCount(); i++)
            title(i).setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void setTextActiveSize(float size) {
        activeSize = size;
        paint();
    }

    public void setTextInactiveSize(float size) {
        inactiveSize = size;
        paint();
    }

    public void selectTab(int index) {
        selected = index;
        paint();
        ba.raiseEvent(getObject(), event, index);
    }

    private TextView title(int i) {
        return (TextView) ((ViewGroup) getObject().getChildAt(i)).getChildAt(1);
    }

    private void paint() {
        for (int i = 0; i < getObject().getChildCount(); i++) {
            title(i).setTextSize(i == selected ? activeSize : inactiveSize);
            title(i).setTextColor(Color.parseColor(i == selected ? "#0D47A1" : "#757575"));
        }
        if (colored && selected < getObject().getChildCount())
            setColor(((BottomNavigationItemWrapper.Item) getObject().getChildAt(selected).getTag()).color);
    }
}
