package flags;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's flag provider at content://flags: answers a query for selectionArgs[0]
 * with a (key, value) row when it holds the key, and takes values by insert, notifying the URI's
 * observers. queries counts the queries it answered.
 */
public class FlagProvider extends ContentProvider {

    public int queries;

    private final Map<String, String> flags = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.queries++;
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        String key = selectionArgs[0];
        if (this.flags.containsKey(key)) {
            cursor.addRow(new Object[]{key, this.flags.get(key)});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        this.flags.put(values.getAsString("key"), values.getAsString("value"));
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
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
