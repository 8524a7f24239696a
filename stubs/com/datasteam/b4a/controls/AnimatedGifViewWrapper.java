// Stand-in for the AnimatedGifView library: shows the GIF's first frame in an ImageView.
package com.datasteam.b4a.controls;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class AnimatedGifViewWrapper extends AbsObjectWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
    }

    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        ImageView v = new ImageView(base.getObject().getContext());
        base.getObject().addView(v, new BALayout.LayoutParams(0, 0, base.getWidth(), base.getHeight()));
        setObject(v);
    }

    public void Load(String dir, String fileName, boolean b) throws IOException {
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            getObject().setImageBitmap(BitmapFactory.decodeStream(in));
        }
    }
}
