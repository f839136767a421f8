// Library internal (AndroidX ActivityResult), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package activityresult;

import android.content.Intent;

public final class ActivityResultData {
    public Intent data;
    public int resultCode;
}
