/*
 * Builds a new CookieInterceptor on each invoke as a no-argument function; INSTANCE is the one
 * shared factory, and super(0) gives the lambda its arity.
 */
package app.di.module;

import app.cookie.CookieInterceptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CookieInterceptorFactory extends Lambda implements Function0 {
    public static final CookieInterceptorFactory INSTANCE = new CookieInterceptorFactory();

    @Override
    public Object invoke() {
        return new CookieInterceptor();
    }

    public CookieInterceptorFactory() {
        super(0);
    }
}
