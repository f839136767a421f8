/*
 * Abstract local Binder implementing RemoteInterface; it only defines NO_TRANSACTION, set to zero.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class ServiceStub
        extends Binder
        implements RemoteInterface, IInterface {

    public static final int NO_TRANSACTION;

    static {
        NO_TRANSACTION = 0;
    }
}
