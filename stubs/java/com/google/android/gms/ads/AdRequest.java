// Stand-in for GMA AdRequest.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Stand-in for GMA AdRequest.Builder. */
    public static final class Builder {
        public Builder() {
        }

        public Builder(int tag) {
        }
    }
}
