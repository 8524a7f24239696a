/*
 * Starts an hj download for a _downloaddata, records it in _jobs and polls every 100 ms to report
 * progress to the target. When the job ends, _jobdone removes it, which stops the polling, sends a
 * final full progress on success, then sends _complete with the job. _process_globals must run
 * first to create processBA and _jobs.
 */
package belritor.vk.video.downloader;

import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/** Downloads a url as an hj job, reporting <EventName>_progress and <EventName>_complete to the target. */
public class downloadservice {
    public static BA processBA;
    /**
     * A key's presence means the job is still running; the poll checks it to know when to stop.
     */
    public static HashMap<httpjob, _downloaddata> _jobs;

    public static class _downloaddata {
        public boolean IsInitialized;
        public String url;
        public String EventName;
        public Object Target;
    }

    public static Class<?> getObject() {
        return downloadservice.class;
    }

    public static String _process_globals() {
        processBA = new BA(BA.applicationContext, null, null, "belritor.vk.video.downloader",
                "belritor.vk.video.downloader.downloadservice");
        processBA.loadHtSubs(downloadservice.class);
        _jobs = new HashMap<httpjob, _downloaddata>();
        return "";
    }

    public static String _startdownload(final _downloaddata _dd) {
        final hj _job = new hj();
        // The job is tied to processBA, whose subs are loaded from this class, so the jobdone
        // event it raises can reach _jobdone.
        _job._initialize(processBA, "", getObject());
        _job._download(_dd.url);
        _jobs.put(_job, _dd);
        // every 100 ms until the job is done: bytes saved so far, of the length once the response is in
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (!_jobs.containsKey(_job))
                    return;
                // No progress is sent before the response arrives; after that it is the size of
                // the temp file named by the task id against the content length.
                if (_job._response != null)
                    Common.CallSubDelayed3(processBA, _dd.Target, _dd.EventName + "_progress",
                            File.Size(httputils2service._tempfolder, String.valueOf(_job._taskid)),
                            _job._response.getContentLength());
                BA.handler.postDelayed(this, 100);
            }
        }, 100);
        return "";
    }

    public static String _jobdone(httpjob _job) {
        _downloaddata _dd = _jobs.remove(_job);
        if (_job._success) {
            long _total = _job._response.getContentLength();
            // Both values are the total, so the target sees the download as complete.
            Common.CallSubDelayed3(processBA, _dd.Target, _dd.EventName + "_progress", _total, _total);
        }
        // Sent on failure too, so the target must check the job's _success.
        Common.CallSubDelayed2(processBA, _dd.Target, _dd.EventName + "_complete", _job);
        return "";
    }
}
