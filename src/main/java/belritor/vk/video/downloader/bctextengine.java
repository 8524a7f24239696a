package belritor.vk.video.downloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** Kept as main uses it: main only initializes it; bbcodeview renders the text itself. */
public class bctextengine {
    public String _initialize(BA ba, B4XViewWrapper parent) {
        return "";
    }
}
