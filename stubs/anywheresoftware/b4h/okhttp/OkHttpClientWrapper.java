// Stand-in for B4A's OkHttp library (OkHttpClientWrapper): hands the requests on to okhttp3.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientWrapper {
    // okhttp's default ProxySelector honours http.proxyHost / http.proxyPort.
    static final OkHttpClient client = new OkHttpClient();
    String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    /** Sends req on okhttp's thread; raises <event>_responsesuccess or <event>_responseerror, posted. */
    public void Execute(final BA ba, OkHttpRequest req, final int taskId) {
        // Nothing here checks for a request already running under the same taskId and nothing is
        // returned, while the library's Execute returns false in that case and starts nothing.
        final OkHttpResponse res = new OkHttpResponse();
        try {
            Request r = new Request.Builder().url(req.url).headers(req.headers.build()).build();
            // connect and read timeouts only: a call timeout would also cut off a long body download
            client.newBuilder().connectTimeout(req.timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(req.timeout, TimeUnit.MILLISECONDS).build().newCall(r).enqueue(new Callback() {
                        public void onFailure(Call call, IOException e) {
                            ba.raiseEventFromUI(res, eventName + "_responseerror", res, String.valueOf(e), -1, taskId);
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            res.response = response;
                            if (response.isSuccessful()) {
                                ba.raiseEventFromUI(res, eventName + "_responsesuccess", res, taskId);
                                return;
                            }
                            res.errorResponse = response.body().string();
                            ba.raiseEventFromUI(res, eventName + "_responseerror", res, response.message(),
                                    response.code(), taskId);
                        }
                    });
        } catch (RuntimeException e) { // e.g. an invalid url
            ba.raiseEventFromUI(res, eventName + "_responseerror", res, String.valueOf(e), -1, taskId);
        }
    }

    public static class OkHttpRequest {
        String url;
        int timeout = 30000;
        final Headers.Builder headers = new Headers.Builder();

        /**
         * Only GET exists here, while the library's request also has initializers for POST, PUT,
         * DELETE, HEAD and PATCH.
         */
        public void InitializeGet(String url) {
            this.url = url;
        }

        public void SetHeader(String name, String value) {
            headers.set(name, value);
        }

        public void setTimeout(int ms) {
            timeout = ms;
        }
    }

    public static class OkHttpResponse {
        Response response;
        String errorResponse = "";

        public long getContentLength() {
            return response.body().contentLength();
        }

        public String getErrorResponse() {
            return errorResponse;
        }

        /** Copies the body into out on a background thread, then raises <event>_streamfinish(success, taskId), posted. */
        public void GetAsynchronously(final BA ba, final String eventName, final OutputStream out, final boolean closeOut,
                final int taskId) {
            new Thread() {
                public void run() {
                    boolean ok = true;
                    try {
                        try {
                            File.Copy2(response.body().byteStream(), out);
                        } finally {
                            if (closeOut)
                                out.close();
                        }
                    } catch (IOException e) {
                        ok = false;
                        ba.setLastException(e);
                    }
                    ba.raiseEventFromUI(OkHttpResponse.this, eventName + "_streamfinish", ok, taskId);
                }
            }.start();
        }
    }
}
