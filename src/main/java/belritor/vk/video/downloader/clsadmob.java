package belritor.vk.video.downloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

/** The app-open ad, through the ads stand-in: no ad loads, so nothing shows. */
public class clsadmob {
    private BA _ba;
    private AdViewWrapper.InterstitialAdWrapper _openad;

    public String _initialize(BA ba) {
        _ba = ba;
        return "";
    }

    public String _fetchopenad(String unitId, Object target, String eventName) throws Exception {
        _openad = new AdViewWrapper.InterstitialAdWrapper();
        _openad.Initialize(_ba, eventName, unitId);
        _openad.LoadAd(_ba);
        return "";
    }

    public String _showopenadifavailable(int n) throws Exception {
        if (_openad != null && _openad.getReady())
            _openad.Show(_ba);
        return "";
    }

    public String _background() {
        // no open ad ever loads, so there is none to time out
        return "";
    }
}
