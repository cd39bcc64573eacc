package loginservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Bazaar store app's login-check service (bound with the action
 * "com.farsitel.bazaar.service.LoginCheckService.BIND"): it tells whether a user is signed in to
 * the store. Written as an AIDL interface is compiled, the calling side only: a proxy that calls
 * the remote binder.
 */
public interface LoginService extends IInterface {
    String DESCRIPTOR = "com.farsitel.bazaar.service.LoginCheckService";

    boolean isUserLoggedIn() throws RemoteException;

    /** The caller's side only: the app asks the store's service, it never serves it. */
    final class LoginServiceStub {
        static final int TRANSACTION_isUserLoggedIn = IBinder.FIRST_CALL_TRANSACTION;

        /** A proxy that calls the remote binder. */
        public static LoginService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        private static final class Proxy implements LoginService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isUserLoggedIn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isUserLoggedIn, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
