/*
 * Writes images into the shared image collection in two ways: saveFromUrl downloads on the IO
 * dispatcher and stores the raw bytes, while saveBitmap compresses a Bitmap on the caller's
 * thread. Both hand a writer lambda to insert, and both turn any thrown exception into a null
 * result.
 */
package com.landevik.tuanzimojiapp.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream
import java.net.URL

/** Saves images into the gallery album Pictures/<album> through the MediaStore; each call returns the new Uri or null. */
object MediaStoreSaver {
    const val ALBUM = "TuanziEmoji"

    suspend fun saveFromUrl(context: Context, url: String, album: String = ALBUM): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            val bytes = URL(url).openStream().use { it.readBytes() }
            // The extension is the text after the last dot, with any query dropped first: a URL
            // ending in pic.JPG?v=2 gives jpg and so image/jpeg, and one with no dot gives png.
            val ext = url.substringBefore('?').substringAfterLast('.', "png").lowercase()
            val mime = if (ext == "jpg" || ext == "jpeg") "image/jpeg" else "image/$ext"
            insert(context, "emoji_${System.currentTimeMillis()}.$ext", mime, album) { it.write(bytes) }
        }.getOrNull()
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, name: String, mime: String = "image/png", album: String = ALBUM): Uri? =
        runCatching {
            // Any MIME type other than image/jpeg is written as PNG.
            val format = if (mime == "image/jpeg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
            insert(context, name, mime, album) { bitmap.compress(format, 100, it) }
        }.getOrNull()

    private fun insert(context: Context, name: String, mime: String, album: String, write: (OutputStream) -> Unit): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$album/")
            // IS_PENDING 1 hides the new row from other apps until the write finishes and the flag
            // is cleared below.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        try {
            resolver.openOutputStream(uri)!!.use(write)
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            return uri
        } catch (e: Exception) {
            // On a failed write the half-made row is deleted, and rethrowing lets the caller's
            // runCatching return null.
            resolver.delete(uri, null, null)
            throw e
        }
    }
}
