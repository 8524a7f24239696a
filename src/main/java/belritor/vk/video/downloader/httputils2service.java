/*
 * Runs every httpjob through one shared OkHttp client. _submitjob gives the job the next task id,
 * records it in _taskidtojob and executes its request. On a response, the body streams into a temp
 * file named after the task id. When the stream finishes or the request fails, _completejob takes
 * the job out of the map, sets its success and error message and calls its _complete, which raises
 * jobdone. _process_globals must run before any job is submitted.
 */
package belritor.vk.video.downloader;

import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/** Runs the httpjobs: sends each request and saves its body in the temp folder under the task id. */
public class httputils2service {
    public static BA processBA;
    public static OkHttpClientWrapper _hc;
    /**
     * Starts at 0 and is incremented before use, so the first id is 1; ids are not reused within a
     * process, so temp files do not clash.
     */
    public static int _taskcounter;
    public static HashMap<Integer, httpjob> _taskidtojob;
    /**
     * The cache folder; httpjob reads and deletes the body files here.
     */
    public static String _tempfolder;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    public static String _process_globals() {
        processBA = new BA(BA.applicationContext, null, null, "belritor.vk.video.downloader",
                "belritor.vk.video.downloader.httputils2service");
        processBA.loadHtSubs(httputils2service.class);
        _hc = new OkHttpClientWrapper();
        _hc.Initialize("hc");
        _taskcounter = 0;
        _taskidtojob = new HashMap<Integer, httpjob>();
        _tempfolder = File.getDirInternalCache();
        return "";
    }

    public static String _submitjob(httpjob _job) {
        _job._taskid = ++_taskcounter;
        _taskidtojob.put(_job._taskid, _job);
        _hc.Execute(processBA, _job._req, _job._taskid);
        return "";
    }

    public static String _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception {
        // Stored before the body arrives, so downloadservice can read the content length while
        // polling.
        _taskidtojob.get(_taskid)._response = _response;
        _response.GetAsynchronously(processBA, "response",
                File.OpenOutput(_tempfolder, String.valueOf(_taskid), false).getObject(), true, _taskid);
        return "";
    }

    public static String _response_streamfinish(boolean _success, int _taskid) {
        // A failed stream reports the last exception recorded on processBA.
        return _completejob(_taskid, _success, _success ? "" : String.valueOf(Common.LastException(processBA)));
    }

    public static String _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _reason, int _statuscode,
            int _taskid) {
        // A non-empty error body is preferred over the reason phrase.
        return _completejob(_taskid, false, _response.getErrorResponse().length() > 0 ? _response.getErrorResponse() : _reason);
    }

    public static String _completejob(int _taskid, boolean _success, String _errormessage) {
        // Taking the job out before completing it keeps the map holding only running jobs.
        httpjob _job = _taskidtojob.remove(_taskid);
        _job._success = _success;
        _job._errormessage = _errormessage;
        _job._complete(_taskid);
        return "";
    }
}
