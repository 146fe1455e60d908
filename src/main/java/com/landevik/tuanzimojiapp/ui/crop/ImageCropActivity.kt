/*
 * Image crop screen: the gallery picker opens on start, the picked image is shown in the
 * CropOverlayView, one row per ratio in ratioContainer locks the frame to that ratio, and save
 * cuts the frame's source-pixel rect out of the image and writes it to the gallery. When nothing is
 * picked, the empty hint is shown instead of the crop view, and tapping it opens the picker again.
 */
package com.landevik.tuanzimojiapp.ui.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.ActivityImageCropBinding
import com.landevik.tuanzimojiapp.databinding.ItemCropRatioBinding
import com.landevik.tuanzimojiapp.util.MediaStoreSaver
import com.landevik.tuanzimojiapp.util.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片裁剪：选图、选比例、拖动/缩放裁剪框、保存。
 */
class ImageCropActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImageCropBinding

    private val ratios = listOf(
        CropOverlayView.CropRatio("自由", 0, 0),
        CropOverlayView.CropRatio("1:1", 1, 1),
        CropOverlayView.CropRatio("3:4", 3, 4),
        CropOverlayView.CropRatio("4:3", 4, 3),
        CropOverlayView.CropRatio("9:16", 9, 16),
        CropOverlayView.CropRatio("16:9", 16, 9),
    )
    private val ratioRows = mutableListOf<ItemCropRatioBinding>()

    /** 当前选中的原图，未选图时为 null */
    private var source: Bitmap? = null
    private var isSaving = false

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onImagePicked(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener { saveCrop() }
        binding.tvEmptyHint.setOnClickListener { pickImage.launch("image/*") }
        setupRatios()
        showEmpty(true)
        pickImage.launch("image/*")
    }

    private fun setupRatios() {
        binding.ratioContainer.removeAllViews()
        ratios.forEachIndexed { index, ratio ->
            val row = ItemCropRatioBinding()
            row.rootLayout = LayoutInflater.from(this)
                .inflate(R.layout.item_crop_ratio, binding.ratioContainer, false) as LinearLayout
            row.rootLayout.findViewById<TextView>(R.id.tvRatioLabel)?.text = ratio.label
            row.rootLayout.setOnClickListener { selectRatio(index) }
            ratioRows.add(row)
            binding.ratioContainer.addView(row.rootLayout)
        }
        selectRatio(0)
    }

    private fun selectRatio(index: Int) {
        ratioRows.forEachIndexed { i, row -> row.rootLayout.isSelected = i == index }
        binding.cropView.setRatio(ratios[index])
    }

    private fun onImagePicked(uri: Uri?) {
        // A cancelled pick keeps the image already shown; with none shown the empty hint stays.
        if (uri == null) {
            showEmpty(source == null)
            return
        }
        lifecycleScope.launch {
            val bmp = withContext(Dispatchers.IO) {
                runCatching {
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }.getOrNull()
            }
            if (bmp == null) {
                Toast.makeText(this@ImageCropActivity, "图片读取失败", Toast.LENGTH_SHORT).show()
                showEmpty(source == null)
                return@launch
            }
            source = bmp
            binding.cropView.setImageBitmap(bmp)
            binding.cropView.setImageSize(bmp.width, bmp.height)
            showEmpty(false)
        }
    }

    private fun showEmpty(empty: Boolean) {
        binding.tvEmptyHint.visibility = if (empty) View.VISIBLE else View.GONE
        binding.cropView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun saveCrop() {
        val src = source
        if (src == null) {
            Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show()
            return
        }
        if (isSaving) return
        val rect = binding.cropView.getCropRect()
        if (rect.isEmpty) return
        isSaving = true
        PermissionHelper.requestStoragePermissionForSave(this) {
            lifecycleScope.launch {
                val uri = withContext(Dispatchers.IO) {
                    runCatching {
                        val cropped = Bitmap.createBitmap(src, rect.left, rect.top, rect.width(), rect.height())
                        MediaStoreSaver.saveBitmap(this@ImageCropActivity, cropped, "crop_${System.currentTimeMillis()}.png")
                    }.getOrNull()
                }
                isSaving = false
                Toast.makeText(
                    this@ImageCropActivity,
                    if (uri != null) R.string.emoji_image_save_success else R.string.emoji_image_save_fail,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
