/*
 * Receives the bound login service, asks it once whether the user is logged in and passes the
 * answer to the listener; on disconnection the held service reference is cleared.
 */
package app.login

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import loginservice.LoginService

class LoginServiceConnection(
    private val userLoginListener: LoginListener,
) : ServiceConnection {
    private var loginService: LoginService? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The binder must be non-null; a null one fails the cast.
        loginService = LoginService.LoginServiceStub.asInterface(service as IBinder)
        loginService?.let {
            userLoginListener.onLoginStatus(it.isUserLoggedIn())
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        loginService = null
    }

    interface LoginListener {
        fun onLoginStatus(isLoggedIn: Boolean)
    }
}
