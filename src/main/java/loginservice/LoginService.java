package loginservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Bazaar store app's login-check service (bound with the action
 * "com.farsitel.bazaar.service.LoginCheckService.BIND"): it tells whether a user is signed in to
 * the store. Written as an AIDL interface is compiled: a stub for the service side and a proxy
 * that calls the remote binder.
 */
public interface LoginService extends IInterface {
    String DESCRIPTOR = "com.farsitel.bazaar.service.LoginCheckService";

    boolean isUserLoggedIn() throws RemoteException;

    abstract class LoginServiceStub extends Binder implements LoginService {
        static final int TRANSACTION_isUserLoggedIn = IBinder.FIRST_CALL_TRANSACTION;

        public LoginServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local service when the binder is in this process, else a proxy to the remote one. */
        public static LoginService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LoginService) {
                return (LoginService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_isUserLoggedIn) {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isUserLoggedIn();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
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
