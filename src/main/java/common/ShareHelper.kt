/*
 * Sends content to other apps through a system chooser. Images are first written as PNG files
 * under the app cache and exposed as content URIs; links go out as plain text.
 */
package common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.landevik.tuanzimojiapp.R
import java.io.File

/** Shares an image through a chooser (a cache file handed on by the FileProvider), or a plain link. */
object ShareHelper {
    fun shareBitmap(context: Context, bitmap: Bitmap, name: String, chooserTitle: String = context.getString(R.string.emoji_share_chooser)) {
        // Reusing a name overwrites the earlier file, and the data is PNG whatever extension the
        // name has.
        val file = File(File(context.cacheDir, "share").apply { mkdirs() }, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // getUriForFile throws unless a FileProvider is registered under this authority with paths
        // covering cache/share.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, chooserTitle))
    }

    fun shareUrl(context: Context, url: String, chooserTitle: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(send, chooserTitle))
    }
}
