// Stands in for the phone's media store (authority "media"), which Robolectric does not keep: image rows live in an
// in-memory SQLite table and their bytes in files under the app's files/media/. The start and the tests register it.
package mediastore

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT," +
                " relative_path TEXT, is_pending INTEGER DEFAULT 0, date_added INTEGER, _size INTEGER)"
        )
        return true
    }

    private fun id(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        val id = id(uri) ?: return selection to args
        val idClause = "_id = ?"
        return (if (selection.isNullOrEmpty()) idClause else "($selection) AND $idClause") to
            ((args ?: emptyArray()) + id.toString())
    }

    private fun file(id: Long) = File(context!!.filesDir, "media/$id")

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000)
        return ContentUris.withAppendedId(uri, db.insertOrThrow("images", null, row))
    }

    // Like the phone's store, a query leaves out rows still pending, whose bytes are not written yet; no thumbnails
    // are stored, so a thumbnail query finds no rows and the caller reads the image itself.
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        if ("thumbnails" in uri.pathSegments) return MatrixCursor(projection ?: arrayOf("_id"))
        val (w, a) = where(uri, if (selection.isNullOrEmpty()) "is_pending = 0" else "($selection) AND is_pending = 0", args)
        return db.query("images", projection, w, a, null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val (w, a) = where(uri, selection, args)
        return db.update("images", values, w, a)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val (w, a) = where(uri, selection, args)
        db.query("images", arrayOf("_id"), w, a, null, null, null).use { c -> while (c.moveToNext()) file(c.getLong(0)).delete() }
        return db.delete("images", w, a)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val f = file(id(uri) ?: throw IllegalArgumentException("no id in $uri"))
        f.parentFile!!.mkdirs()
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? =
        query(uri, arrayOf("mime_type"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
}
