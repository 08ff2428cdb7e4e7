package ads;

import fallback.BackFallbackManager;

/** Passes the fallback network's close event on to the caller's listener. */
public final class ForwardingBackListener implements BackFallbackManager.BackFallbackListener {

    /**
     * onAdClosed calls this without a null check, so it must not be null.
     */
    public final BackInterstitialManager.BackAdClosedListener adClosedListener;

    public ForwardingBackListener(BackInterstitialManager.BackAdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
    }

    @Override 
    public void onAdClosed() {
        adClosedListener.onAdClosed();
    }
}
