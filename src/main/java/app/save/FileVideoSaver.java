/*
 * Writes the video straight to a file under the public Movies folder, then registers that file
 * with MediaStore through the resolver. It returns the new entry's uri as text, or null when the
 * insert gives none.
 */
package app.save;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.model.VideoContent;
import app.resources.Extensions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileVideoSaver implements VideoSaver {
    public final ContentResolver resolver;

    public FileVideoSaver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public String saveVideo(String directory, String filename, VideoContent videoContent) throws IOException {
        File fileMovies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // mkdir results are ignored: a folder that already exists is fine, and a real failure
        // surfaces as an IOException at createNewFile or when the stream opens.
        fileMovies.mkdir();
        File fileDirectory = new File(fileMovies, directory);
        fileDirectory.mkdir();
        File file = new File(fileDirectory, filename);
        // Returns false if the file already exists, and the FileOutputStream then truncates it, so
        // an old file with that name is overwritten.
        file.createNewFile();
        OutputStream outputStream = new FileOutputStream(file);
        Extensions.copyTo(videoContent.stream, outputStream);
        ContentValues values = Extensions.buildDefaultVideoContentValues(filename, videoContent.type == null ? null : videoContent.type.toString(), new FileValuesInitializer(file));
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        return uri == null ? null : uri.toString();
    }
}
