/*
 * Binder IPC contract with one call, sendBundle, that carries an optional Bundle to a service.
 * asInterface returns the in-process implementation when the binder has one registered under the
 * descriptor, otherwise it wraps the binder in Proxy, which marshals each call into a Parcel
 * transaction; a null binder yields null.
 */
package mcs.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    public void sendBundle(Bundle bundle) throws RemoteException;

    public static abstract class McsSdkServiceStub extends Binder implements McsSdkService {
        public static McsSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface localInterface = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
                return localInterface != null && localInterface instanceof McsSdkService ? (McsSdkService)localInterface : new Proxy(obj);
            }
        }

        public static McsSdkService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements McsSdkService {
            private IBinder mRemote;
            public static McsSdkService sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // A presence flag goes first, 1 followed by the bundle or 0 alone, so the
                    // receiver can tell a null bundle apart from an empty one.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // When the remote side does not handle the call, the default implementation takes it
                    if (this.mRemote.transact(1, data, reply, 0) || McsSdkService.McsSdkServiceStub.getDefaultImpl() == null) {
                        // readException rethrows an exception the remote side wrote into the
                        // reply, and otherwise returns normally.
                        reply.readException();
                        return;
                    }

                    // Reached only when transact returned false and a default implementation is
                    // set; the same bundle is passed to it locally.
                    McsSdkService.McsSdkServiceStub.getDefaultImpl().sendBundle(bundle);
                } finally {
                    // Both parcels are recycled even when transact, readException or the default
                    // implementation throws.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
