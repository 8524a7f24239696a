// Stand-in for the B4A runtime's Activity object, with the designer-layout loader. A layout is
// assets/<name> as JSON: {"views": [{"name", "l", "t", "w", "h", "r", "b", "text", "textSize",
// "textColor", "hint", "color", "visible", "views": [...]}]}, sizes in dip. w (h) of -1 fills the
// parent up to r (b); r (b) with a set w (h) places the view that far from the parent's right
// (bottom). Each view becomes a new wrapper of the type of the activity's field _<name>, is set
// into that field and raises its events under its name; custom views are created the designer's way.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        load(layout, ba, getObject());
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void reinitializeForShell(BA ba, String eventName) {
        // the shell (rapid debugger) mode never runs here
    }

    static void load(String layout, BA ba, ViewGroup parent) throws Exception {
        byte[] json = BA.applicationContext.getAssets().open(layout).readAllBytes();
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        boolean placed = lp instanceof BALayout.LayoutParams;
        addViews(new JSONObject(new String(json, "UTF-8")).getJSONArray("views"), ba, parent,
                placed ? lp.width : parent.getWidth(), placed ? lp.height : parent.getHeight());
    }

    private static void addViews(JSONArray views, BA ba, ViewGroup parent, int pw, int ph) throws Exception {
        for (int i = 0; i < views.length(); i++) {
            JSONObject v = views.getJSONObject(i);
            String name = v.getString("name");
            int l = dip(v, "l"), t = dip(v, "t"), w = dip(v, "w"), h = dip(v, "h");
            if (w < 0)
                w = pw - l - dip(v, "r");
            else if (v.has("r"))
                l = pw - w - dip(v, "r");
            if (h < 0)
                h = ph - t - dip(v, "b");
            else if (v.has("b"))
                t = ph - h - dip(v, "b");
            Field field = ba.activity.getClass().getField("_" + name);
            Object wrapper = field.getType().getDeclaredConstructor().newInstance();
            View view;
            Method classModule = method(wrapper, "_designercreateview"), library = method(wrapper, "DesignerCreateView");
            if (classModule != null || library != null) {
                PanelWrapper base = new PanelWrapper();
                base.Initialize(ba, "");
                view = base.getObject();
                parent.addView(view, new BALayout.LayoutParams(l, t, w, h));
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                lbl.setText(v.optString("text"));
                Map props = new Map();
                props.Initialize();
                if (classModule != null) {
                    method(wrapper, "_initialize").invoke(wrapper, ba, ba.activity, name);
                    classModule.invoke(wrapper, view, lbl, props);
                } else {
                    method(wrapper, "Initialize").invoke(wrapper, ba, name);
                    library.invoke(wrapper, base, lbl, props);
                }
            } else {
                ViewWrapper<?> vw = (ViewWrapper<?>) wrapper;
                vw.Initialize(ba, name);
                view = vw.getObject();
                parent.addView(view, new BALayout.LayoutParams(l, t, w, h));
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setText(v.optString("text"));
                tv.setHint(v.optString("hint"));
                tv.setTextSize((float) v.optDouble("textSize", 14));
                if (v.has("textColor"))
                    tv.setTextColor(Color.parseColor(v.getString("textColor")));
            }
            if (v.has("color"))
                view.setBackgroundColor(Color.parseColor(v.getString("color")));
            if (!v.optBoolean("visible", true))
                view.setVisibility(View.INVISIBLE);
            if (v.has("views"))
                addViews(v.getJSONArray("views"), ba, (ViewGroup) view, w, h);
            field.set(ba.activity, wrapper);
        }
    }

    private static int dip(JSONObject v, String key) {
        int d = v.optInt(key, 0);
        return d < 0 ? d : Common.DipToCurrent(d);
    }

    private static Method method(Object o, String name) {
        for (Method m : o.getClass().getMethods()) {
            if (m.getName().equals(name))
                return m;
        }
        return null;
    }
}
