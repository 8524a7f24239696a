package belritor.vk.video.downloader;

// The job type downloadservice hands to main's _dd_complete: an httpjob under another name.
public class hj extends httpjob {
}
