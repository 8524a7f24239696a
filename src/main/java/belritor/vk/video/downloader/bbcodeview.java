/*
 * Turns BBCode-style markup into a vertical column of TextViews and embedded views inside a
 * ScrollView built on the designer panel. _settext scans the text with one regex and keeps open
 * tags on a list with their start offsets, applying a span when the matching closing tag arrives.
 * A [View=name/] tag ends the current text block: flush puts the text so far into its own
 * TextView, the registered view is added as a centered row, and the open tags carry on into a
 * fresh builder. _initialize creates the view map, and _designercreateview must run before
 * _settext because it creates _content.
 */
package belritor.vk.video.downloader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A designer custom view showing BBCode text: [b], [Color=#rrggbb], [TextSize=n], [Alignment=Center],
 * [vertical=n], [MaterialIcons=0xE400/] and [View=name/] (a view registered in _getviews(), on its own row).
 */
public class bbcodeview {
    /**
     * Group 1 is "/" for a closing tag, group 2 the name, group 3 the value after "=" (stopping at
     * "]", space or "/"), group 4 "/" for a self-closing tag; "[Color=#FF0000]" gives "", "Color",
     * "#FF0000", "" and "[View=logo/]" gives "", "View", "logo", "/".
     */
    private static final Pattern TAG = Pattern.compile("\\[(/?)(\\w+)(?:=([^\\]\\s/]+))?[^\\]]*?(/?)\\]");
    public B4XViewWrapper _mbase;
    /**
     * Name-to-View map that callers fill through _getviews; _settext looks up each [View=name/]
     * here.
     */
    private Map _views;
    private LinearLayout _content;

    public String _initialize(BA ba, Object callback, String eventName) {
        _views = new Map();
        _views.Initialize();
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup panel = (ViewGroup) base;
        _mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel);
        ScrollView scroll = new ScrollView(panel.getContext());
        _content = new LinearLayout(panel.getContext());
        _content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(_content);
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        // The scroll view takes the panel's own layout width and height at position 0,0.
        panel.addView(scroll, new BALayout.LayoutParams(0, 0, lp.width, lp.height));
        return "";
    }

    public Map _getviews() {
        return _views;
    }

    public String _settext(String text) {
        // Each call rebuilds the column from scratch, removing the previous TextViews and any
        // embedded views.
        _content.removeAllViews();
        // open tags: {name, value, start}
        ArrayList<Object[]> open = new ArrayList<Object[]>();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Matcher m = TAG.matcher(text);
        int last = 0;
        while (m.find()) {
            // Text between the previous tag and this one is copied as is; the tag text itself
            // never reaches the output.
            sb.append(text, last, m.start());
            last = m.end();
            // Only the name is lowercased, so [Color] and [color] match the same case in span
            // while the value keeps its case.
            String name = m.group(2).toLowerCase(BA.cul), value = m.group(3);
            if (m.group(1).length() > 0) {
                // A closing tag takes the innermost open tag of the same name, searching from the
                // end; a closing tag with no opener is dropped, and open tags above the match stay
                // open.
                for (int i = open.size() - 1; i >= 0; i--) {
                    if (open.get(i)[0].equals(name)) {
                        span(sb, open.remove(i));
                        break;
                    }
                }
            } else if (name.equals("materialicons")) {
                // Integer.decode reads the hex form, so "0xE400" becomes the single char U+E400,
                // drawn with the font from assets and no baseline shift.
                sb.append((char) (int) Integer.decode(value));
                sb.setSpan(new fontshift(Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialicons.ttf"), 0),
                        sb.length() - 1, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (name.equals("view")) {
                // flush returns a new empty builder, and open tags restart at offset 0 in it.
                sb = flush(sb, open);
                View v = (View) _views.Get(value);
                // A view can have only one parent, so it is detached first, including from the
                // column of an earlier _settext call.
                if (v.getParent() != null)
                    ((ViewGroup) v.getParent()).removeView(v);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v.getLayoutParams().width,
                        v.getLayoutParams().height);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                _content.addView(v, lp);
            } else if (m.group(4).length() == 0) {
                open.add(new Object[] {name, value, sb.length()});
            }
        }
        // The text after the last tag, then a final flush that applies tags never closed to the
        // end of the text.
        sb.append(text.substring(last));
        flush(sb, open);
        return "";
    }

    /** Puts the text so far into a TextView; open tags go on in the next one. */
    private SpannableStringBuilder flush(SpannableStringBuilder sb, ArrayList<Object[]> open) {
        // Each still-open tag is applied up to the end of this block and its start reset to 0 for
        // the next block.
        for (Object[] t : open) {
            span(sb, t);
            t[2] = 0;
        }
        // Leading and trailing newlines are trimmed, so line breaks around a [View] row add no
        // blank lines, and a block of only newlines makes no TextView.
        while (sb.length() > 0 && sb.charAt(0) == '\n')
            sb.delete(0, 1);
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n')
            sb.delete(sb.length() - 1, sb.length());
        if (sb.length() > 0) {
            TextView tv = new TextView(_content.getContext());
            tv.setText(sb);
            tv.setTextColor(0xFF212121);
            tv.setPadding(Common.DipToCurrent(8), Common.DipToCurrent(4), Common.DipToCurrent(8), Common.DipToCurrent(4));
            _content.addView(tv);
        }
        return new SpannableStringBuilder();
    }

    private static void span(SpannableStringBuilder sb, Object[] tag) {
        String name = (String) tag[0], value = (String) tag[1];
        int start = (Integer) tag[2];
        Object span = null;
        if (name.equals("b"))
            span = new StyleSpan(Typeface.BOLD);
        else if (name.equals("color"))
            span = new ForegroundColorSpan(Color.parseColor(value));
        else if (name.equals("textsize"))
            span = new AbsoluteSizeSpan(Integer.parseInt(value), true);
        else if (name.equals("alignment"))
            span = new AlignmentSpan.Standard(value.equalsIgnoreCase("center") ? Layout.Alignment.ALIGN_CENTER
                    : Layout.Alignment.ALIGN_NORMAL);
        else if (name.equals("vertical"))
            span = new fontshift(null, Common.DipToCurrent(Integer.parseInt(value)));
        // An empty range such as "[b][/b]" gets no span.
        if (span != null && sb.length() > start)
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /** Sets a typeface (when given) and shifts the baseline by px. */
    private static class fontshift extends MetricAffectingSpan {
        private final Typeface typeface;
        private final int px;

        fontshift(Typeface typeface, int px) {
            this.typeface = typeface;
            this.px = px;
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            if (typeface != null)
                p.setTypeface(typeface);
            // Adds to the existing shift, so nested vertical tags add up; updateDrawState calls
            // this so measuring and drawing use the same settings.
            p.baselineShift += px;
        }

        @Override
        public void updateDrawState(TextPaint p) {
            updateMeasureState(p);
        }
    }
}
