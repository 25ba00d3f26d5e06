package app.data.remote

import app.cookie.Clearable
import app.data.remote.error.DownloadCauseException
import app.data.remote.error.DownloadIOException
import app.data.remote.error.DownloadMessageException
import app.model.PendingVideo
import app.model.VideoContent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Fetches one video through three chained service calls, each taking the URL from the previous
 * result, and returns its content with the stream still open.
 */
class DownloadRemoteSource(
    private val delayMillis: Long,
    private val service: TikTokRetrofitService,
    private val cookieStore: Clearable,
) {

    /**
     * Runs on the IO dispatcher; with delayMillis of 500 the three pauses alone add 1500 ms before
     * a result is returned.
     */
    suspend fun getVideo(target: PendingVideo): VideoContent = withContext(Dispatchers.IO) {
        // Cleared outside guarded, so a failure here is not wrapped in DownloadCauseException.
        cookieStore.clear()
        guarded {
            delay(delayMillis)
            val canonical = service.getCanonicalUrl(target.url)
            delay(delayMillis)
            // Uses the canonical URL from the previous call, not target.url.
            val signed = service.getVideoFileUrl(canonical.url)
            delay(delayMillis)
            val stream = service.openVideoStream(signed.url)
            // The stream is not closed here, so whoever receives the VideoContent has to close it.
            VideoContent(
                target.id,
                target.url,
                stream.mediaType?.let { VideoContent.ContentType(it.type, it.subtype) },
                stream.inputStream,
            )
        }
    }

    /** Lets the known download errors through and wraps any other failure in [DownloadCauseException]. */
    private suspend fun guarded(block: suspend () -> VideoContent): VideoContent = try {
        block()
    } catch (e: DownloadIOException) {
        throw e
    } catch (e: DownloadMessageException) {
        throw e
    } catch (e: CancellationException) {
        // A cancelled caller is no download failure.
        throw e
    } catch (e: Throwable) {
        // Any other failure, including errors from the service calls, becomes a
        // DownloadCauseException that carries the original throwable.
        throw DownloadCauseException(null, e, 1)
    }

    companion object {
        /** guarded, for the Java continuation that resumes it. */
        @JvmStatic
        suspend fun invokeGuarded(source: DownloadRemoteSource, block: suspend () -> VideoContent) = source.guarded(block)
    }
}
