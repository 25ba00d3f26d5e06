/*
 * FileVideoSaver passes this to Extensions.buildDefaultVideoContentValues as the one-argument
 * function, once the bytes are already on disk.
 */
package app.save;

import android.content.ContentValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

// Points the MediaStore entry at the already written file.
public final class FileValuesInitializer extends Lambda<Unit> implements Function1<ContentValues, Unit> {
    public final File file;

    public FileValuesInitializer(File file) {
        super(1);
        this.file = file;
    }

        @Override
        public final Unit invoke(ContentValues values) {
            Intrinsics.checkParameterIsNotNull(values, "$this$buildDefaultVideoContentValues");
            // Stores the path exactly as FileVideoSaver built it, under the public Movies
            // directory.
            values.put("_data", this.file.getPath());
            return Unit.INSTANCE;
        }
}
