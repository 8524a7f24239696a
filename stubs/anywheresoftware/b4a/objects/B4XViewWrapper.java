// Stand-in for the B4A XUI library's B4XView, with XUI, B4XFont and B4XBitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void LoadLayout(String layout, BA ba) throws Exception {
        ActivityWrapper.load(layout, ba, (ViewGroup) getObject());
    }

    public static class XUI {
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            B4XFont f = new B4XFont();
            f.typeface = typeface;
            f.size = size;
            return f;
        }
    }

    public static class B4XFont {
        public Typeface typeface;
        public float size;
    }

    /**
     * Has no members here, unlike XUI's B4XBitmap, which offers Width, Height, Resize, Crop and
     * Rotate.
     */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
