package com.Calnotro.miao.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * The phone's media store on the "media" authority, as far as gallery pickers read it: one table of
 * the files on the device with MediaStore's columns, answering queries (selection, sort order and
 * limit, plain or as query arguments) on content://media/external/... and opening the files. A file
 * inserted with only its _data path gets the other columns from the file, as the media scanner
 * would.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, width INTEGER, height INTEGER, duration INTEGER, _size INTEGER,"
                + " bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    /** The phone's store goes with the start it belongs to. */
    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        args = args == null ? Bundle.EMPTY : args;
        return rows(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return rows(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    /** No thumbnails are kept, as on newer phones: their readers fall back to the file itself. */
    private Cursor rows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String limit) {
        return uri.getPathSegments().contains("thumbnails") ? new MatrixCursor(projection)
                : db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder, limit);
    }

    /** The rows a uri names: one by its id, the images or the videos, or all files. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        String only = last != null && last.matches("\\d+") ? "_id=" + last
                : uri.getPathSegments().contains("images") ? "media_type=1"
                : uri.getPathSegments().contains("video") ? "media_type=3" : null;
        return only == null ? selection : selection == null ? only : only + " AND (" + selection + ")";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString("_data"));
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        ContentValues row = new ContentValues();
        row.put("_display_name", file.getName());
        row.put("mime_type", mime);
        row.put("media_type", mime == null ? 0 : mime.startsWith("image") ? 1 : mime.startsWith("video") ? 3 : 0);
        row.put("width", Math.max(size.outWidth, 0));
        row.put("height", Math.max(size.outHeight, 0));
        row.put("duration", mime != null && mime.startsWith("video") ? duration(file) : 0);
        row.put("_size", file.length());
        row.put("bucket_id", file.getParent().hashCode());
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("date_added", file.lastModified() / 1000);
        row.putAll(values);
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    /** A video's length in ms, from the duration and time scale of its movie header (the "mvhd" box). */
    private static long duration(File file) {
        try {
            byte[] b = Files.readAllBytes(file.toPath());
            for (int i = 0; i + 32 < b.length; i++) {
                if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                    ByteBuffer header = ByteBuffer.wrap(b, i + 4, b.length - i - 4);
                    boolean wide = header.get() == 1;
                    header.position(header.position() + 3 + (wide ? 16 : 8));
                    long scale = header.getInt(), length = wide ? header.getLong() : header.getInt() & 0xffffffffL;
                    return length * 1000 / scale;
                }
            }
            return 0;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }
}
