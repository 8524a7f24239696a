// Stand-in for the AdMob library. Ads are a service, not rebuilt: no ad is ever served; the banner
// is a plain grey view, MobileAds reports ready and an interstitial never is.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public static final Object SIZE_BANNER = "BANNER";

    public void Initialize2(BA ba, String eventName, String unitId, Object size) {
        View v = new View(ba.context);
        v.setBackgroundColor(0xFFEEEEEE);
        setObject(v);
    }

    public void LoadAd() {
    }

    public static class MobileAdsWrapper {
        /** Raises mobileads_ready (posted) from the returned object. */
        public Object Initialize(BA ba) {
            ba.raiseEventFromUI(this, "mobileads_ready");
            return this;
        }
    }

    public static class InterstitialAdWrapper {
        private String event;

        public void Initialize(BA ba, String eventName, String unitId) {
            event = eventName.toLowerCase(BA.cul) + "_ready";
        }

        /** No ad loads: raises <event>_ready(false), posted. */
        public void LoadAd(BA ba) {
            ba.raiseEventFromUI(this, event, false);
        }

        public boolean getReady() {
            return false;
        }

        public void Show(BA ba) {
        }
    }
}
