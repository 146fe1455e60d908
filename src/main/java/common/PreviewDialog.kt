/*
 * A full-width dialog that loads the item's image with Glide and passes the same item back to the
 * download or share callback the caller supplied.
 */
package common

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.bean.EmojiItem
import com.landevik.tuanzimojiapp.databinding.DialogEmojiPreviewBinding

/** Shows one emoji large with download and share actions; each action closes the dialog. */
class PreviewDialog(
    context: Context,
    private val item: EmojiItem,
    private val onDownload: (EmojiItem) -> Unit,
    private val onShare: (EmojiItem) -> Unit
) : Dialog(context) {

    private val binding = DialogEmojiPreviewBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        Glide.with(context).load(item.imageUrl).into(binding.ivPreview)
        // Dismissing first means the dialog is already gone when the callback opens another
        // screen, such as a share chooser.
        binding.btnDownload.setOnClickListener { dismiss(); onDownload(item) }
        binding.btnShare.setOnClickListener { dismiss(); onShare(item) }
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
