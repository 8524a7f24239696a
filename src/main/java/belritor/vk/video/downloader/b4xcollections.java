package belritor.vk.video.downloader;

/** Kept as main uses it (its process globals). */
public class b4xcollections {
    public static String _process_globals() {
        return "";
    }
}
