// Stand-in for GMA AdError (full-screen show failure); the stand-in ads never fail.
package com.google.android.gms.ads;

public final class AdError {
}
