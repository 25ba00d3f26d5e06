/*
 * Serves as the one-argument function that MediaStoreVideoSaver hands to
 * Extensions.buildDefaultVideoContentValues. It adds the target folder, the capture time and the
 * pending flag.
 */
package app.save;

import android.content.ContentValues;
import android.os.Environment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Fills the MediaStore columns of a new video stored under Movies/<directory>.
public final class ContentValuesInitializer extends Lambda<Unit> implements Function1<ContentValues, Unit> {


    public final String directory;

    public ContentValuesInitializer(String directory) {
        // Arity 1, for the Kotlin function type.
        super(1);
        this.directory = directory;
    }


        @Override
        public final Unit invoke(ContentValues values) {
            Intrinsics.checkParameterIsNotNull(values, "$this$buildDefaultVideoContentValues");
            values.put("relative_path", Environment.DIRECTORY_MOVIES + '/' + this.directory);
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            // Stays 1 until MediaStoreVideoSaver has copied the bytes and sets it back to 0.
            values.put("is_pending", 1);
            return Unit.INSTANCE;
        }
}
