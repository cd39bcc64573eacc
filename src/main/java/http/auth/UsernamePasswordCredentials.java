/*
 * Parses a "user:password" string into a UserPrincipal and a password. equals, hashCode and
 * toString use only the principal, so credentials for the same user with different passwords
 * compare equal, and the password never appears in toString.
 */
package http.auth;

import java.io.Serializable;
import java.security.Principal;

public class UsernamePasswordCredentials implements Credentials, Serializable {

    private final UserPrincipal userPrincipal;
    private final String password;

    public UsernamePasswordCredentials(final String usernamePassword) {
        super();
        L8.a_2.g(usernamePassword, "Username:password string");
        // ID:PASSWORD
        final int atColon = usernamePassword.indexOf(':');
        if (atColon >= 0) {
            this.userPrincipal = new UserPrincipal(usernamePassword.substring(0, atColon));
            this.password = usernamePassword.substring(atColon + 1);
        } else {
            this.userPrincipal = new UserPrincipal(usernamePassword);
            // With no colon, the whole string becomes the user name and the password is null, as
            // for "guest".
            this.password = null;
        }
    }

    @Override
    public Principal getUserPrincipal() {
        return this.userPrincipal;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        else if (o instanceof UsernamePasswordCredentials) {
            final UsernamePasswordCredentials that = (UsernamePasswordCredentials) o;
            if ((L8.e_2.a(this.userPrincipal, that.userPrincipal)))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.userPrincipal.hashCode();
    }

    @Override
    public String toString() {
        return this.userPrincipal.toString();
    }
}
