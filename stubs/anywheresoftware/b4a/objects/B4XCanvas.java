// Stand-in for the B4A XUI library's B4XCanvas: draws on a bitmap the size of a view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XCanvas {
    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * Drawing goes only to this private bitmap and the view itself stays unchanged, unlike B4A,
     * where the canvas draws on the passed view; CreateBitmap is the only way to get the result.
     */
    public void Initialize(B4XViewWrapper view) {
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    private static Paint paint(B4XViewWrapper.B4XFont font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(font.size * Common.Density);
        return p;
    }

    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect r = new Rect();
        paint(font).getTextBounds(text, 0, text.length(), r);
        return new B4XRect(r.left, r.top, r.right, r.bottom);
    }

    public B4XRect getTargetRect() {
        return new B4XRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = paint(font);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap);
    }

    public void Release() {
        canvas = null;
    }

    public static class B4XRect {
        private final float left, top, right, bottom;

        B4XRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getTop() {
            return top;
        }

        public float getHeight() {
            return bottom - top;
        }

        public float getCenterX() {
            return (left + right) / 2;
        }
    }
}
