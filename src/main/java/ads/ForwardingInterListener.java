package ads;

import fallback.InterFallbackManager;

/** Passes the fallback network's close event on to the caller's listener. */
public final class ForwardingInterListener implements InterFallbackManager.InterFallbackListener {

    /**
     * onAdClosed calls this without a null check, so it must not be null.
     */
    public final InterstitialManager.InterAdClosedListener adClosedListener;

    public ForwardingInterListener(InterstitialManager.InterAdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
    }

    @Override 
    public void onAdClosed() {
        adClosedListener.onAdClosed();
    }
}
