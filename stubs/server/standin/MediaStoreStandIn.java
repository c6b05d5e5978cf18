package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's MediaStore, which Robolectric does not have: a ContentProvider for the
 * "media" authority, backed by SQLite and files. It honours what the app uses: insert with
 * RELATIVE_PATH, DISPLAY_NAME, TITLE (a missing TITLE is the display name without its extension,
 * as on a device), MIME_TYPE, IS_PENDING and the dates; query with the app's selections and order
 * (pending rows stay hidden, as on a device); update; delete by id or by uri and selection;
 * openFile for writing and reading. Images and videos are kept apart by the uri's "images" or
 * "video" segment; the volume name (external, external_primary) is not.
 */
public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase database;
    private File folder;

    /** Registers the stand-in with Robolectric's content resolver: the host's part. */
    public static MediaStoreStandIn register() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        folder = new File(getContext().getFilesDir(), "mediastore");
        folder.mkdirs();
        database = new SQLiteOpenHelper(getContext(), "mediastore.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT, _display_name TEXT,"
                        + " title TEXT, mime_type TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0,"
                        + " date_added INTEGER, datetaken INTEGER, duration INTEGER, _data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** "images" or "video": content://media/VOLUME/KIND/media[/ID]. */
    private static String kind(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    private static String id(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() > 3 ? segments.get(3) : null;
    }

    /** The rows of the uri's kind (and id), and the caller's selection on top. */
    private static String where(Uri uri, String selection, List<String> args, String[] selectionArgs) {
        StringBuilder where = new StringBuilder("kind = ?");
        args.add(kind(uri));
        if (id(uri) != null) {
            where.append(" AND _id = ?");
            args.add(id(uri));
        }
        if (selection != null && !selection.trim().isEmpty()) {
            where.append(" AND (").append(selection).append(")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where.toString();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("kind", kind(uri));
        String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (row.getAsString(MediaStore.MediaColumns.TITLE) == null && name != null) {
            row.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        }
        String path = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (path != null && !path.endsWith("/")) {
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, path + "/");
        }
        if (row.getAsLong(MediaStore.MediaColumns.DATE_ADDED) == null) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        if (row.getAsLong(MediaStore.MediaColumns.DATE_TAKEN) == null) {
            row.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        }
        long id = database.insert("files", null, row);
        if (id < 0) {
            return null;
        }
        ContentValues data = new ContentValues();
        data.put(MediaStore.MediaColumns.DATA, new File(folder, String.valueOf(id)).getAbsolutePath());
        database.update("files", data, "_id = ?", new String[]{String.valueOf(id)});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, args, selectionArgs) + " AND is_pending = 0";
        return database.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return database.update("files", values, where(uri, selection, args, selectionArgs), args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, args, selectionArgs);
        String[] whereArgs = args.toArray(new String[0]);
        try (Cursor files = database.query("files", new String[]{MediaStore.MediaColumns.DATA}, where, whereArgs, null, null, null)) {
            while (files.moveToNext()) {
                new File(files.getString(0)).delete();
            }
        }
        return database.delete("files", where, whereArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> args = new ArrayList<>();
        try (Cursor row = database.query("files", new String[]{MediaStore.MediaColumns.DATA},
                where(uri, null, args, null), args.toArray(new String[0]), null, null, null)) {
            if (id(uri) == null || !row.moveToFirst()) {
                throw new FileNotFoundException("No media at " + uri);
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        List<String> args = new ArrayList<>();
        try (Cursor row = database.query("files", new String[]{MediaStore.MediaColumns.MIME_TYPE},
                where(uri, null, args, null), args.toArray(new String[0]), null, null, null)) {
            return id(uri) != null && row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
