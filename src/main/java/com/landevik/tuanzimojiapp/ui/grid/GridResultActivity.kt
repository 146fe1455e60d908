/*
 * Shows a list of image files as a grid of rounded, numbered cells, and saves them to the gallery
 * either all at once or one per tapped cell. onCreate reads the paths and the row and column
 * counts from the intent into fields, then renderGrid clears the container and defers populateGrid
 * until the scroll container has a measured width. Both save paths share the isSaving flag, which
 * blocks a second save until the running coroutine ends. Decoding and writing run on the IO
 * dispatcher, and the button and toast updates run back in lifecycleScope.
 */
package com.landevik.tuanzimojiapp.ui.grid

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.ActivityGridResultBinding
import com.landevik.tuanzimojiapp.util.MediaStoreSaver
import com.landevik.tuanzimojiapp.util.PermissionHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the grid slicing results, with save-all and per-image save actions.
 */
class GridResultActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGridResultBinding

    /**
     * Kept as a field because saveAll reads it later, not only during rendering; rows and cols
     * default to 3.
     */
    private var paths: List<String> = emptyList()
    private var rows: Int = 3
    private var cols: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGridResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSaveAll.setOnClickListener { saveAll() }

        paths = intent.getStringArrayListExtra(EXTRA_PATHS) ?: arrayListOf()
        // coerceAtLeast(1) keeps the counts positive so populateGrid never divides by zero; an
        // extra of 0 or -2 becomes 1.
        rows = intent.getIntExtra(EXTRA_ROWS, 3).coerceAtLeast(1)
        cols = intent.getIntExtra(EXTRA_COLS, 3).coerceAtLeast(1)

        renderGrid(paths, rows, cols)
    }

    /** Rounded-corner outline with a 6dp radius for each grid cell. */
    private class RoundOutlineProvider(private val density: Float) : ViewOutlineProvider() {
        /**
         * The radius is 6dp converted with the density passed in; at a density of 3 it is 18px.
         */
        override fun getOutline(view: View, outline: Outline) {
            val r = 6 * density
            outline.setRoundRect(0, 0, view.width, view.height, r)
        }
    }

    private fun populateGrid(paths: List<String>, rows: Int, cols: Int, density: Float, padding: Float, margin: Int) {
        // Width left for cells after padding on both sides, e.g. 1080px at density 3 gives 1080 -
        // 60*2 = 960, so 3 columns make 320px cells.
        val gridWidth = binding.scrollContainer.width - padding.toInt() * 2
        // Falls back to 96dp cells when the width is unknown or the padding consumes it all.
        val cellSize = if (gridWidth > 0) gridWidth / cols else (96 * density).toInt()

        // The badge is 30dp square.
        val badgeSize = (30 * density).toInt()
        val badgeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(153, 59, 130, 246))
        }

        for (row in 0 until rows) {
            val rowLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { bottomMargin = margin }
            }
            binding.container.addView(rowLayout)

            for (col in 0 until cols) {
                val index = row * cols + col
                // Cells are numbered row-major, so a short list ends the last filled row early;
                // rows past the list are still added empty, and paths beyond rows*cols are not
                // shown.
                if (index >= paths.size) break

                val cellPath = paths[index]

                val cell = FrameLayout(this).apply {
                    layoutParams = LinearLayout.LayoutParams(cellSize, cellSize).apply {
                        // Only cells before the last column get an end margin, so gaps fall
                        // between cells and not at the row's end.
                        if (col < cols - 1) marginEnd = margin
                    }
                    // Clipping to the rounded outline also rounds the corners of the image inside.
                    clipToOutline = true
                    outlineProvider = RoundOutlineProvider(density)
                    elevation = 2 * density
                }

                val imageView = ImageView(this).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                // Glide loads the file asynchronously, tied to this activity's lifecycle.
                Glide.with(this).load(File(cellPath)).into(imageView)
                cell.addView(imageView)

                val badge = TextView(this).apply {
                    // The badge shows the 1-based position, the same number used in the saved file
                    // name.
                    text = "${index + 1}"
                    setTextColor(Color.WHITE)
                    textSize = 16f
                    setTypeface(typeface, Typeface.BOLD)
                    gravity = Gravity.CENTER
                    // One drawable instance is shared by every badge.
                    background = badgeDrawable
                }
                badge.layoutParams = FrameLayout.LayoutParams(badgeSize, badgeSize).apply {
                    gravity = Gravity.TOP or Gravity.START
                    topMargin = (6 * density).toInt()
                    marginStart = (6 * density).toInt()
                }
                cell.addView(badge)

                // Each listener captures its own index and path from this iteration.
                cell.setOnClickListener { saveSingle(index, cellPath) }

                rowLayout.addView(cell)
            }
        }
    }

    fun renderGrid(paths: List<String>, rows: Int, cols: Int) {
        // Clearing first keeps a repeat call from stacking a second grid.
        binding.container.removeAllViews()
        if (paths.isEmpty()) {
            val empty = TextView(this).apply {
                text = "暂无切图结果"
                setTextColor(resources.getColor(R.color.text_secondary, theme))
                textSize = 14f
                gravity = Gravity.CENTER
                // These 48 are raw pixels, not scaled by density.
                setPadding(0, 48, 0, 0)
            }
            binding.container.addView(empty)
            return
        }

        val density = resources.displayMetrics.density
        val margin = (3 * density).toInt()
        val padding = 20f * density

        // Wait for layout so the container width is known.
        binding.scrollContainer.post {
            populateGrid(paths, rows, cols, density, padding, margin)
        }
    }

    /**
     * Set before the permission request and cleared only inside the launched coroutine.
     */
    private var isSaving = false

    fun saveAll() {
        if (isSaving || paths.isEmpty()) return
        isSaving = true
        binding.btnSaveAll.text = "保存中..."
        binding.btnSaveAll.alpha = 0.5f

        PermissionHelper.requestStoragePermissionForSave(this) {
            lifecycleScope.launch {
                val count = withContext(Dispatchers.IO) {
                    // Counts successes: a null or throwing decode counts as failure, and a
                    // non-null result from saveBitmap counts as success.
                    paths.withIndex().count { (idx, path) ->
                        val bitmap = runCatching { BitmapFactory.decodeFile(path) }.getOrNull() ?: return@count false
                        // Timestamp plus 1-based index, e.g. grid_<millis>_3.jpg for the third
                        // image.
                        val fileName = "grid_${System.currentTimeMillis()}_${idx + 1}.jpg"
                        MediaStoreSaver.saveBitmap(this@GridResultActivity, bitmap, fileName, "image/jpeg", MediaStoreSaver.ALBUM) != null
                    }
                }
                isSaving = false
                binding.btnSaveAll.text = "保存全部"
                binding.btnSaveAll.alpha = 1.0f
                // Chooses between all saved, a partial count such as 4/9, and failure when nothing
                // was saved.
                Toast.makeText(this@GridResultActivity,
                    if (count == paths.size) "全部${count}张已保存到相册" else if (count > 0) "已保存${count}/${paths.size}张" else "保存失败",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun saveSingle(index: Int, path: String) {
        if (isSaving) return
        isSaving = true
        PermissionHelper.requestStoragePermissionForSave(this) {
            lifecycleScope.launch {
                val saved = withContext(Dispatchers.IO) {
                    // A failed decode returns false from withContext without calling the saver.
                    val bitmap = runCatching { BitmapFactory.decodeFile(path) }.getOrNull() ?: return@withContext false
                    val fileName = "grid_${System.currentTimeMillis()}_${index + 1}.jpg"
                    MediaStoreSaver.saveBitmap(this@GridResultActivity, bitmap, fileName, "image/jpeg", MediaStoreSaver.ALBUM) != null
                }
                isSaving = false
                // Unlike saveAll, no button state is changed here, only the flag and the toast.
                Toast.makeText(this@GridResultActivity, if (saved) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val EXTRA_PATHS = "extra_paths"
        const val EXTRA_ROWS = "extra_rows"
        const val EXTRA_COLS = "extra_cols"
    }
}
