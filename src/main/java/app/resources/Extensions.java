package app.resources;

import android.content.ContentValues;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

/**
 * Thin calls into the Kotlin libraries and the Android media columns for the savers and checkers.
 */
public final class Extensions {
    private Extensions() {
    }

    /** Copies the whole input to the output, then closes both. */
    public static long copyTo(InputStream input, OutputStream output) throws IOException {
        try (InputStream in = input; OutputStream out = output) {
            return ByteStreamsKt.copyTo(in, out, 8 * 1024);
        }
    }

    /** The name and MIME type of a new video entry, then what the initializer adds. */
    public static ContentValues buildDefaultVideoContentValues(String fileName, String mimeType,
            Function1<? super ContentValues, Unit> initializer) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        initializer.invoke(values);
        return values;
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static <T> Object withContext(CoroutineContext context,
            Function2<? super kotlinx.coroutines.CoroutineScope, ? super Continuation<? super T>, ?> block,
            Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
