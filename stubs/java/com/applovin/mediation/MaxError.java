// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): why a load or a show failed.
package com.applovin.mediation;

/**
 * A class holding only a message, unlike MAX, where MaxError is an interface that also gives an
 * error code.
 */
public final class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError: " + message;
    }
}
