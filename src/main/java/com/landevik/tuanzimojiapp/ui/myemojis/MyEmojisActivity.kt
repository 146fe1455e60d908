package com.landevik.tuanzimojiapp.ui.myemojis

import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.ActivityMyEmojisBinding
import com.landevik.tuanzimojiapp.util.MediaStoreSaver

/** Lists the images the app saved to its gallery album, newest first; ticked ones can be deleted. */
class MyEmojisActivity : AppCompatActivity() {

    data class SavedImage(val uri: Uri, val name: String)

    private lateinit var binding: ActivityMyEmojisBinding
    private val selected = mutableSetOf<Uri>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyEmojisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDelete.setOnClickListener { deleteSelected() }
        loadImages()
    }

    private fun queryImages(): List<SavedImage> {
        val images = mutableListOf<SavedImage>()
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME)
        val selection = "${MediaStore.Images.Media.RELATIVE_PATH} LIKE ?"
        val args = arrayOf("${Environment.DIRECTORY_PICTURES}/${MediaStoreSaver.ALBUM}/%")
        val order = "${MediaStore.Images.Media.DATE_ADDED} DESC, ${MediaStore.Images.Media._ID} DESC"
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args, order)?.use { c ->
            val idCol = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameCol = c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            while (c.moveToNext()) {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(idCol))
                images.add(SavedImage(uri, c.getString(nameCol) ?: ""))
            }
        }
        return images
    }

    private fun loadImages() {
        val images = runCatching { queryImages() }.getOrDefault(emptyList())
        selected.retainAll(images.map { it.uri }.toSet())
        binding.container.removeAllViews()
        for (image in images) {
            val row = layoutInflater.inflate(R.layout.item_my_emoji, binding.container, false)
            Glide.with(this).load(image.uri).into(row.findViewById<ImageView>(R.id.ivImage))
            row.findViewById<TextView>(R.id.tvName).text = image.name
            val check = row.findViewById<CheckBox>(R.id.cbSelect)
            check.isChecked = image.uri in selected
            check.setOnCheckedChangeListener { _, isChecked -> if (isChecked) selected.add(image.uri) else selected.remove(image.uri) }
            row.setOnClickListener { check.toggle() }
            binding.container.addView(row)
        }
        binding.tvEmpty.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
        binding.btnDelete.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun deleteSelected() {
        if (selected.isEmpty()) {
            Toast.makeText(this, R.string.emoji_my_select_first, Toast.LENGTH_SHORT).show()
            return
        }
        val count = selected.count { runCatching { contentResolver.delete(it, null, null) > 0 }.getOrDefault(false) }
        selected.clear()
        Toast.makeText(this, getString(R.string.emoji_my_deleted, count), Toast.LENGTH_SHORT).show()
        loadImages()
    }
}
