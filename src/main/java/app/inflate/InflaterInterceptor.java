/*
 * An interceptor receives a Chain holding the current InflateRequest and may pass a request on
 * through proceed.
 */
package app.inflate;

public interface InflaterInterceptor {
    InflateResult intercept(Chain chain);

    public interface Chain {
        InflateRequest getRequest();

        InflateResult proceed(InflateRequest inflateRequest);
    }
}
