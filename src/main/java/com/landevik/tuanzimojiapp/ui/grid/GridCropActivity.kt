/*
 * Grid crop screen: the gallery picker opens on start (and again on a tap on the picture), the
 * picked image is shown in the square with GridOverlayView drawing the chosen grid over it, and
 * one row per grid mode in modeContainer picks rows and columns. Confirm or next slices the whole
 * image row by row into equal cells, writes them as PNG files in the cache, and hands the file
 * paths with the grid size to GridResultActivity.
 */
package com.landevik.tuanzimojiapp.ui.grid

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.ActivityGridCropBinding
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 宫格切图：选图、选宫格、切图后进入结果页。
 */
class GridCropActivity : AppCompatActivity() {

    /** 宫格模式：名称、行数、列数 */
    private data class GridMode(val label: String, val rows: Int, val cols: Int)

    private val modes = listOf(
        GridMode("四宫格", 2, 2),
        GridMode("九宫格", 3, 3),
        GridMode("横三格", 1, 3),
        GridMode("竖三格", 3, 1),
    )

    private lateinit var binding: ActivityGridCropBinding
    private val modeViews = mutableListOf<TextView>()
    /** 默认九宫格 */
    private var mode = modes[1]
    private var source: Bitmap? = null
    private var isSlicing = false

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onImagePicked(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGridCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { sliceAndShow() }
        binding.btnNext.setOnClickListener { sliceAndShow() }
        binding.cropSquare.setOnClickListener { pickImage.launch("image/*") }
        setupModes()
        pickImage.launch("image/*")
    }

    private fun setupModes() {
        val density = resources.displayMetrics.density
        binding.modeContainer.removeAllViews()
        modes.forEachIndexed { index, m ->
            val tv = TextView(this).apply {
                text = m.label
                textSize = 14f
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_tab)
                setPadding((14 * density).toInt(), (6 * density).toInt(), (14 * density).toInt(), (6 * density).toInt())
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { marginEnd = (10 * density).toInt() }
                setOnClickListener { selectMode(index) }
            }
            modeViews.add(tv)
            binding.modeContainer.addView(tv)
        }
        selectMode(modes.indexOf(mode))
    }

    private fun selectMode(index: Int) {
        mode = modes[index]
        modeViews.forEachIndexed { i, tv -> tv.isSelected = i == index }
        binding.gridOverlay.setGrid(mode.rows, mode.cols)
    }

    private fun onImagePicked(uri: Uri?) {
        // A cancelled pick keeps whatever image is already shown.
        uri ?: return
        lifecycleScope.launch {
            val bmp = withContext(Dispatchers.IO) {
                runCatching {
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }.getOrNull()
            }
            if (bmp == null) {
                Toast.makeText(this@GridCropActivity, "图片读取失败", Toast.LENGTH_SHORT).show()
                return@launch
            }
            source = bmp
            binding.ivImage.setImageBitmap(bmp)
            binding.gridOverlay.setImageSize(bmp.width, bmp.height)
        }
    }

    private fun sliceAndShow() {
        val src = source
        if (src == null) {
            Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show()
            return
        }
        if (isSlicing) return
        isSlicing = true
        val rows = mode.rows
        val cols = mode.cols
        lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) {
                runCatching { slice(src, rows, cols) }.getOrNull()
            }
            isSlicing = false
            if (paths == null) {
                Toast.makeText(this@GridCropActivity, "切图失败", Toast.LENGTH_SHORT).show()
                return@launch
            }
            startActivity(Intent(this@GridCropActivity, GridResultActivity::class.java).apply {
                putStringArrayListExtra(GridResultActivity.EXTRA_PATHS, paths)
                putExtra(GridResultActivity.EXTRA_ROWS, rows)
                putExtra(GridResultActivity.EXTRA_COLS, cols)
            })
        }
    }

    /**
     * Cells are numbered row-major; each is width / cols by height / rows, so a remainder of a few
     * pixels at the right and bottom edges is dropped.
     */
    private fun slice(src: Bitmap, rows: Int, cols: Int): ArrayList<String> {
        val dir = File(cacheDir, "grid").apply { mkdirs() }
        val cellW = src.width / cols
        val cellH = src.height / rows
        val stamp = System.currentTimeMillis()
        val paths = arrayListOf<String>()
        for (r in 0 until rows) {
            for (c in 0 until cols) {
                val cell = Bitmap.createBitmap(src, c * cellW, r * cellH, cellW, cellH)
                val file = File(dir, "grid_${stamp}_${r * cols + c + 1}.png")
                FileOutputStream(file).use { cell.compress(Bitmap.CompressFormat.PNG, 100, it) }
                paths.add(file.absolutePath)
            }
        }
        return paths
    }
}
