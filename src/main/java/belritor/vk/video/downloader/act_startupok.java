package belritor.vk.video.downloader;

/** Kept as main uses it (its mostCurrent and process globals). */
public class act_startupok {
    public static act_startupok mostCurrent;

    public static String _process_globals() {
        return "";
    }
}
