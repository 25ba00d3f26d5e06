/*
 * Stand-in for the device's media store (authority "media"), which Robolectric does not have.
 * Tests and tries register it with Robolectric.setupContentProvider(MediaStoreStub.class, "media").
 * It keeps its rows in memory and each row's bytes in a file of its own: insert makes a row and
 * its file, openFile opens that file, update changes a row, query reads rows, delete removes a
 * row and its file.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MediaStoreStub extends ContentProvider {
    private final Map<Long, ContentValues> rows = new TreeMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = ++lastId;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        // A row without _data gets a file of its own; FileVideoSaver's rows name the file they wrote.
        if (!row.containsKey("_data")) {
            row.put("_data", new File(directory(), Long.toString(id)).getPath());
        }
        try {
            new File(row.getAsString("_data")).createNewFile();
        } catch (IOException e) {
            return null;
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(idOf(uri));
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(idOf(uri));
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    /** One row for an item uri, all rows for a collection uri; null columns ask for every column. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        long id = idOf(uri);
        List<ContentValues> found = new ArrayList<>();
        for (Map.Entry<Long, ContentValues> entry : rows.entrySet()) {
            if (id < 0 || entry.getKey() == id) {
                found.add(entry.getValue());
            }
        }
        String[] columns = projection != null ? projection
                : found.isEmpty() ? new String[] {"_id"} : found.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = rows.remove(idOf(uri));
        if (row == null) {
            return 0;
        }
        new File(row.getAsString("_data")).delete();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(idOf(uri));
        return row == null ? null : row.getAsString("mime_type");
    }

    private File directory() {
        File directory = new File(getContext().getCacheDir(), "media");
        directory.mkdirs();
        return directory;
    }

    // The item's id is the last path segment when it is a number; a collection uri gives -1.
    private static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }
}
