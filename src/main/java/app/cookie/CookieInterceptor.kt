/*
 * Keeps one cookie string for every call through this interceptor. It sends that string as the
 * request's Cookie header and rebuilds it from each response's Set-Cookie values. After clear,
 * requests go out unchanged.
 */
package app.cookie

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class CookieInterceptor : Interceptor, Clearable {
    private var cookie: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = if (cookie == null) {
            chain.request()
        } else {
            // The caller's Cookie header is removed first, so only the stored value is sent.
            chain.request().newBuilder()
                .removeHeader("Cookie")
                .addHeader("Cookie", cookie!!)
                .build()
        }

        val response = chain.proceed(request)

        // Case-insensitive multimap of the response headers, so "Set-Cookie" matches any casing.
        val headers = response.headers
            .groupBy(
                keySelector = { it.first.lowercase(Locale.US) },
                valueTransform = { it.second },
            )
            .toSortedMap(String.CASE_INSENSITIVE_ORDER)
        // A response with any Set-Cookie replaces the stored string rather than merging into it.
        // For example, "a=1; Path=/" and "b=2" become "a=1; b=2".
        headers["Set-Cookie"]?.let { responseCookies ->
            cookie = responseCookies.map { it.substringBefore(';') }.distinct().joinToString("; ")
        }

        return response
    }

    override fun clear() {
        cookie = null
    }

    companion object
}
