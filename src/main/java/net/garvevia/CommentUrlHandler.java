/*
 * Attribute handler keyed by c; b copies the value onto A8.m_2 cookies, and a checks nothing.
 */
package net.garvevia;

/**
 * `commenturl` attribute handler.
 */
public class CommentUrlHandler implements A8.b_2 {

    public String c() {
        return "commenturl";
    }

    public void a(
            final A8.c_2 cookie,
            final A8.f_2 origin) {
    }

    /**
     * Cookies of any other type are left unchanged.
     */
    public void b(final A8.n_2 cookie, final String commentUrl) {
        if (cookie instanceof A8.m_2) {
            final A8.m_2 clientCookie = (A8.m_2) cookie;
            clientCookie.l(commentUrl);
        }
    }

}
