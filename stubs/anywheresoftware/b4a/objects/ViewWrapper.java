// Stand-in for the B4A runtime's ViewWrapper: a view with its event name; clicks raise
// <event>_click with the view as sender. Sizes and places live in BALayout's LayoutParams.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    protected View newView(Context context) {
        return new View(context);
    }

    @SuppressWarnings("unchecked")
    public void Initialize(final BA ba, String eventName) {
        Context c = ba.currentActivity() != null ? ba.currentActivity() : ba.context;
        setObject((T) newView(c));
        final String click = eventName.toLowerCase(BA.cul) + "_click";
        if (ba.subExists(click)) {
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, click);
                }
            });
        }
    }

    private BALayout.LayoutParams place() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
    }

    /**
     * Ignores duration and sets the new place at once, while the XUI library's SetLayoutAnimated
     * animates the view to it over duration milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
    }

    public int getTop() {
        return place() != null ? place().top : getObject().getTop();
    }

    public int getWidth() {
        return place() != null ? place().width : getObject().getWidth();
    }

    public int getHeight() {
        return place() != null ? place().height : getObject().getHeight();
    }

    public void setHeight(int height) {
        BALayout.LayoutParams lp = place();
        SetLayoutAnimated(0, lp.left, lp.top, lp.width, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }
}
