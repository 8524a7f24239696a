package belritor.vk.video.downloader;

/** Kept as main uses it (main only creates one). */
public class filenamegetter2022 {
}
