package belritor.vk.video.downloader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/** One http request; httputils2service runs it and raises jobdone on ba when it ends. */
public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public Object _target;
    public int _taskid;
    public OkHttpClientWrapper.OkHttpResponse _response;
    public OkHttpClientWrapper.OkHttpRequest _req;
    public BA ba;

    public String _initialize(BA _ba, String _name, Object _target) {
        ba = _ba;
        _jobname = _name;
        this._target = _target;
        // made now: callers set its timeout and headers before or after _download
        _req = new OkHttpClientWrapper.OkHttpRequest();
        return "";
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() {
        return _req;
    }

    /** The request is sent later (posted), so settings made right after this call still count. */
    public String _download(String _link) {
        _req.InitializeGet(_link);
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public String _getstring() throws IOException {
        return new String(Files.readAllBytes(new java.io.File(httputils2service._tempfolder, String.valueOf(_taskid)).toPath()),
                StandardCharsets.UTF_8);
    }

    public File.InputStreamWrapper _getinputstream() throws IOException {
        return File.OpenInput(httputils2service._tempfolder, String.valueOf(_taskid));
    }

    public String _release() {
        File.Delete(httputils2service._tempfolder, String.valueOf(_taskid));
        return "";
    }

    public String _complete(int _id) {
        _taskid = _id;
        ba.raiseEvent(this, "jobdone", this);
        return "";
    }
}
