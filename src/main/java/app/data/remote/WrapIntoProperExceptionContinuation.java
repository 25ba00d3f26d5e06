/*
 * Holds the suspension state of DownloadRemoteSource.invokeGuarded: the value it is resumed with,
 * a label, and the source it belongs to. On resumption it stores that value and calls
 * invokeGuarded again, passing null and itself.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.obletia.videodownloaderfortiktok.data.network.TikTokDownloadRemoteSource",
    f = "TikTokDownloadRemoteSource.kt",
    l = {42},
    m = "wrapIntoProperException")
public final class WrapIntoProperExceptionContinuation<T> extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadRemoteSource source;

    public WrapIntoProperExceptionContinuation(DownloadRemoteSource downloadRemoteSource, Continuation<? super WrapIntoProperExceptionContinuation> continuation) {
        super((Continuation) continuation);
        source = downloadRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets only the sign bit of label and keeps its lower bits intact before re-entering.
        label |= Integer.MIN_VALUE;
        return DownloadRemoteSource.invokeGuarded(source, null, this);
    }
}
