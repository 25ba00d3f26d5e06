package app.support;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

/**
 * Thin calls into the Kotlin standard library and kotlinx.coroutines for the Java classes.
 */
public final class KotlinSupport {
    private KotlinSupport() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Flow<T> distinctUntilChanged(Flow<? extends T> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    public static <T> Flow<T> debounce(Flow<? extends T> flow, long timeoutMillis) {
        return FlowKt.debounce(flow, timeoutMillis);
    }

    /** FusibleFlow.fuse, where bits 1, 2 and 4 of defaultsMask ask for the default of each argument. */
    public static <T> Flow<T> fuse(FusibleFlow<T> flow, CoroutineContext context, int capacity,
            BufferOverflow onBufferOverflow, int defaultsMask, Object marker) {
        return flow.fuse((defaultsMask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaultsMask & 2) != 0 ? Channel.OPTIONAL_CHANNEL : capacity,
                (defaultsMask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }
}
