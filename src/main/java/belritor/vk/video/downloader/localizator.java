package belritor.vk.video.downloader;

/** The texts in the device's language; no translations ship, so the English text comes back. */
public class localizator {
    public String _localize(String text) {
        return text;
    }
}
