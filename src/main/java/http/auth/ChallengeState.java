/*
 * Defines five constants whose ordinal() values run from 0 to 4 in the listed order.
 */
package http.auth;

public enum ChallengeState {
    UNCHALLENGED,
    CHALLENGED,
    HANDSHAKE,
    FAILURE,
    SUCCESS
}
