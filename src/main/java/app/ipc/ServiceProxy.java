/*
 * Wraps an IBinder to send a parcel as a numbered transaction and return the reply, rethrowing any
 * exception the remote side wrote into that reply; asBinder hands back the wrapped binder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteInterface, IInterface {

    public final IBinder binder;

    public ServiceProxy(final IBinder binder) {

        this.binder = binder;
    }

    // Sends the data parcel (always recycled) and returns the reply; the caller owns the reply.
    public final Parcel transactAndRead(Parcel data, int id) throws RemoteException {

        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(id, data, reply, 0);
            reply.readException();
        }
        catch (RuntimeException | RemoteException ex) {

            // On failure the reply never reaches the caller, so it is recycled here before
            // rethrowing.
            reply.recycle();
            throw ex;
        }
        finally {

            data.recycle();
        }

        return reply;
    }

    @Override public final IBinder asBinder() {

        return binder;
    }
}
