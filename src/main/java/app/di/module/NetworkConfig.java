/*
 * Holds the request timeout and a cookie interceptor that is created once, on first use.
 */
package app.di.module;

public final class NetworkConfig {
    public final long timeoutMillis;
    public final kotlin.Lazy interceptor;

    public NetworkConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        interceptor = kotlin.LazyKt.lazy(CookieInterceptorFactory.INSTANCE);
    }
}
