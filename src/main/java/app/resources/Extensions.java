package app.resources;

import android.content.ContentValues;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.functions.Function1;

/**
 * The stream copy and the media columns that both video savers use.
 */
public final class Extensions {
    private Extensions() {
    }

    /** Copies the whole input to the output, then closes both. */
    public static long copyTo(InputStream input, OutputStream output) throws IOException {
        try (InputStream in = input; OutputStream out = output) {
            return ByteStreamsKt.copyTo(in, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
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
}
