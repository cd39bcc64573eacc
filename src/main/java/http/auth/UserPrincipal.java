/*
 * Wraps a user name as an immutable, serializable java.security.Principal that getName returns.
 * equals and hashCode are computed from that name alone, and toString gives, for example,
 * "[principal: guest]".
 */
package http.auth;

import java.io.Serializable;
import java.security.Principal;

public final class UserPrincipal implements Principal, Serializable {

    private final String username;

    public UserPrincipal(final String username) {
        super();
        L8.a_2.g(username, "User name");
        this.username = username;
    }

    @Override
    public String getName() {
        return this.username;
    }

    @Override
    public int hashCode() {
        return L8.e_2.d(17, this.username);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        else if (o instanceof UserPrincipal) {
            // The class is final, so the instanceof test admits only UserPrincipal itself.
            final UserPrincipal that = (UserPrincipal) o;
            if ((L8.e_2.a(this.username, that.username)))
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("[principal: ");
        buffer.append(this.username);
        buffer.append("]");
        return buffer.toString();
    }
}
