// Stand-in for the RSPopupMenu library: an android PopupMenu raising <event>_menuitemclick(itemId)
// and <event>_dismiss.
package com.rootsoft.rspopupmenu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class RSPopupMenu extends AbsObjectWrapper<PopupMenu> {
    public void Initialize(final BA ba, String eventName, ConcreteViewWrapper anchor) {
        final String e = eventName.toLowerCase(BA.cul);
        final PopupMenu p = new PopupMenu(ba.currentActivity(), anchor.getObject());
        p.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                return Boolean.TRUE.equals(ba.raiseEvent(p, e + "_menuitemclick", item.getItemId()));
            }
        });
        p.setOnDismissListener(new PopupMenu.OnDismissListener() {
            public void onDismiss(PopupMenu menu) {
                ba.raiseEvent(p, e + "_dismiss");
            }
        });
        setObject(p);
    }

    /**
     * No items can be added here, unlike the library, whose AddMenuItem fills the menu before
     * Show.
     */
    public void Show() {
        getObject().show();
    }
}
