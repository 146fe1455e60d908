/*
 * Long image screen: the gallery picker (several images at once) opens on start, the picked images
 * are stacked top to bottom in imageListContainer with their count above, and save stitches them
 * into one image: each picture is scaled to the widest one's width and placed under the previous
 * one, so the result's height is the sum of the scaled heights. Reselect replaces the picked images
 * with a new pick; cancel drops them.
 */
package com.landevik.tuanzimojiapp.ui.longimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.landevik.tuanzimojiapp.databinding.ActivityLongImageBinding
import com.landevik.tuanzimojiapp.util.MediaStoreSaver
import com.landevik.tuanzimojiapp.util.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 长图拼接：多选图片、预览、拼接保存。
 */
class LongImageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLongImageBinding
    /** 已选图片，按选择顺序自上而下拼接 */
    private val images = mutableListOf<Bitmap>()
    private var isSaving = false

    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        onImagesPicked(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLongImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnReselect.setOnClickListener { pickImages.launch("image/*") }
        binding.btnCancelPick.setOnClickListener {
            images.clear()
            renderImages()
        }
        binding.btnSave.setOnClickListener { saveLongImage() }
        renderImages()
        pickImages.launch("image/*")
    }

    private fun onImagesPicked(uris: List<Uri>?) {
        // An empty pick (cancelled) keeps the current selection.
        if (uris.isNullOrEmpty()) return
        lifecycleScope.launch {
            val bitmaps = withContext(Dispatchers.IO) {
                uris.mapNotNull { uri ->
                    runCatching {
                        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    }.getOrNull()
                }
            }
            images.clear()
            images.addAll(bitmaps)
            renderImages()
        }
    }

    private fun renderImages() {
        binding.imageListContainer.removeAllViews()
        images.forEach { bmp ->
            val iv = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_XY
                setImageBitmap(bmp)
            }
            binding.imageListContainer.addView(iv)
        }
        binding.tvImageCount.text = if (images.isEmpty()) "请选择图片" else "已选择 ${images.size} 张"
        val actions = if (images.isEmpty()) View.GONE else View.VISIBLE
        binding.btnSave.visibility = actions
        binding.btnCancelPick.visibility = actions
        binding.tvSaveStatus.visibility = View.GONE
    }

    private fun saveLongImage() {
        if (isSaving || images.isEmpty()) return
        isSaving = true
        val parts = images.toList()
        binding.tvSaveStatus.visibility = View.VISIBLE
        binding.tvSaveStatus.text = "保存中..."
        PermissionHelper.requestStoragePermissionForSave(this) {
            lifecycleScope.launch {
                val uri = withContext(Dispatchers.IO) {
                    runCatching {
                        MediaStoreSaver.saveBitmap(this@LongImageActivity, stitch(parts), "long_${System.currentTimeMillis()}.png")
                    }.getOrNull()
                }
                isSaving = false
                binding.tvSaveStatus.text = if (uri != null) "已保存到相册" else "保存失败"
            }
        }
    }

    /** 按最宽图片的宽度等比缩放后竖向拼接 */
    private fun stitch(parts: List<Bitmap>): Bitmap {
        val width = parts.maxOf { it.width }
        val heights = parts.map { it.height * width / it.width }
        val out = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)
        var top = 0
        parts.forEachIndexed { i, bmp ->
            canvas.drawBitmap(bmp, null, Rect(0, top, width, top + heights[i]), null)
            top += heights[i]
        }
        return out
    }
}
