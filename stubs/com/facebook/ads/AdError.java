// Stand-in for the ad service's SDK (not rebuilt here): only what DashboardActivity calls.
package com.facebook.ads;

/**
 * Carries only a message, while the SDK's AdError also has an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
