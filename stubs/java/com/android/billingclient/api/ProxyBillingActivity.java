// Library internal (Play Billing's ProxyBillingActivity), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    public ResultReceiver I;
}
