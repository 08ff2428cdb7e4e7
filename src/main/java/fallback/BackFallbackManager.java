/*
 * Changes only which switch and ad unit the interstitial flow reads; loading, showing and
 * reloading are all inherited. Its own static instance keeps its loaded ad separate from the
 * regular fallback's.
 */
package fallback;

import com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel.DataResponse;

/** The fallback network's interstitial for back presses, with its own switch and ad unit. */
public final class BackFallbackManager extends InterFallbackManager {

    public static BackFallbackManager instance;

    public static BackFallbackManager getInstance() {
        if (instance == null) {
            instance = new BackFallbackManager();
        }
        return instance;
    }

    @Override
    boolean isOn(DataResponse data) {
        return data.getAllBackInterAdOnOff();
    }

    @Override
    String adUnitId(DataResponse data) {
        return data.getAdmobBackInterId();
    }

    /**
     * A marker subtype: any BackFallbackListener also works wherever an InterFallbackListener is
     * expected.
     */
    public interface BackFallbackListener extends InterFallbackListener {
    }
}
