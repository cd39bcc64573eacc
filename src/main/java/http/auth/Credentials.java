/*
 * Declares one accessor returning a java.security.Principal, which UsernamePasswordCredentials
 * implements.
 */
package http.auth;

import java.security.Principal;

public interface Credentials {

    Principal getUserPrincipal();
}
