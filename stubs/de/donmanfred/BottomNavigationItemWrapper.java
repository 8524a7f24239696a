// Stand-in for the BottomNavigation library's item: a tab's title, colour and icon.
package de.donmanfred;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BottomNavigationItemWrapper extends AbsObjectWrapper<BottomNavigationItemWrapper.Item> {
    public static class Item {
        String title;
        int color;
        Drawable icon;
    }

    /** The icon is the app's drawable resource of that name. */
    public void Initialize(BA ba, String title, int color, String drawableName) {
        Context c = ba.context;
        Item i = new Item();
        i.title = title;
        i.color = color;
        i.icon = c.getDrawable(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
        setObject(i);
    }
}
