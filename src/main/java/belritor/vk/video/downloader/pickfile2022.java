package belritor.vk.video.downloader;

import anywheresoftware.b4a.BA;

/** Kept as main uses it (main only initializes it). */
public class pickfile2022 {
    public String _initialize(BA ba) {
        return "";
    }
}
