/** Stand-in for com.google.android.gms.ads.AdRequest (an ad service; no ad network here): carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code for "no ad to show" (ERROR_CODE_NO_FILL). */
    static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    /** Makes an empty AdRequest. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
