/*
 * Saves a video through MediaStore without a file path. It inserts a pending entry under
 * Movies/<directory>, writes the bytes through a descriptor opened on the new uri, then clears the
 * pending flag. The new uri is returned as text, or null when the insert gives none.
 */
package app.save;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.model.VideoContent;
import app.resources.Extensions;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MediaStoreVideoSaver implements VideoSaver {

    public final ContentResolver resolver;

    public MediaStoreVideoSaver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public String saveVideo(String directory, String filename, VideoContent videoContent) throws IOException {
        ContentValues values = Extensions.buildDefaultVideoContentValues(filename, videoContent.type == null ? null : videoContent.type.toString(), new ContentValuesInitializer(directory));
        ParcelFileDescriptor fileDescriptor;
        // Targets the primary external volume by name.
        Uri uri = MediaStore.Video.Media.getContentUri("external_primary");
        Uri newUri = resolver.insert(uri, values);

        // With no uri, nothing is written and null is returned.
        if (newUri != null) {
            // Opened for writing; if this or its inner descriptor is null, the copy is skipped but
            // the pending flag is still cleared.
            fileDescriptor = resolver.openFileDescriptor(newUri, "w");

            if (fileDescriptor != null) {
                FileDescriptor fd = fileDescriptor.getFileDescriptor();

                if (fd != null) {
                    // Closing this stream also closes the ParcelFileDescriptor it wraps.
                    FileOutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(fileDescriptor);
                    Extensions.copyTo(videoContent.stream, outputStream);
                }
            }
            // Clear the pending flag so the entry becomes visible.
            values.clear();
            values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
            resolver.update(newUri, values, null, null);
        }
        return newUri == null ? null : newUri.toString();
    }
}
