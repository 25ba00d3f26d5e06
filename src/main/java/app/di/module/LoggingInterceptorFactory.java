package app.di.module;

import app.cookie.CookieInterceptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoggingInterceptorFactory extends Lambda implements Function0 {
    public static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

    @Override
    public Object invoke() {
        return new CookieInterceptor();
    }

    public LoggingInterceptorFactory() {
        super(0);
    }
}
