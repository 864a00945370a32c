/*
 * Keeps the added videos in a static list that every instance shares; register empties that list
 * and installs this provider, so a test calls register before addVideo. query ignores the uri, the
 * selection and the sort order, so any sorting the app asks for has no effect here.
 */
package piper.videoprojector.hdvideo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store for the tests: registered under MediaStore's authority, it answers a
 * query with the videos a test adds, in the order added, with the columns the query asks for.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_data", "bucket_display_name", "title", "duration", "_size"};
    /**
     * Static so that addVideo can fill it without a provider instance; each entry follows the
     * order of COLUMNS.
     */
    private static final List<Object[]> videos = new ArrayList<>();

    static void register() {
        videos.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    static void addVideo(String path, String folder, String title, long duration, long size) {
        // duration and size are boxed to Long, and the cursor hands them back through getLong.
        videos.add(new Object[]{path, folder, title, duration, size});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Example: a projection of {title, _data} gives rows holding the title and then the path;
        // a name not in COLUMNS gets null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] video : videos) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                int column = Arrays.asList(COLUMNS).indexOf(projection[i]);
                row[i] = column < 0 ? null : video[column];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; there is nothing to set up.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert, delete and update change nothing and report no result.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
