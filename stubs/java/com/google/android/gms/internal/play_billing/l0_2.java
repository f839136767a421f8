// Stand-in for GMA FullScreenContentCallback (filed by R8 under play_billing).
package com.google.android.gms.internal.play_billing;

import ads.AdShowError;

public abstract class l0_2 {
    public void j() {
    }

    public void k(AdShowError error) {
    }

    public void l() {
    }
}
