// Stand-in for GMA LoadAdError; the stand-in loads never fail.
package com.google.android.gms.ads;

public final class LoadAdError {
}
