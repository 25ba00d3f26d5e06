package app.di.module;

public final class NetworkConfig {
    /**
     * Milliseconds. RepositoryModule passes this value unchanged to DownloadRemoteSource.
     */
    public final long timeoutMillis;
    public final i.c interceptor;

    public NetworkConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        interceptor = e.a.a.b.Y(LoggingInterceptorFactory.INSTANCE);
    }
}
