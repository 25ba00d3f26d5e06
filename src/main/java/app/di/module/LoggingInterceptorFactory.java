package app.di.module;

import app.cookie.CookieInterceptor;

import i.q.c.l_2;

public final class LoggingInterceptorFactory extends l_2 implements i.q.b.a {
    public static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

    @Override
    public Object c() {
        return new CookieInterceptor();
    }

    public LoggingInterceptorFactory() {
        super(0);
    }
}
