package http.auth;

/**
 * Contract for an authentication scheme identified by its name.
 */
public interface AuthScheme {

    String getSchemeName();

    boolean isConnectionBased();

    /** Whether end of processing */
    boolean isComplete();
}
