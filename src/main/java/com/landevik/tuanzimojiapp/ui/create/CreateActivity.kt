/*
 * Drives a screen for composing an emoji image on a custom canvas view: it loads body and face
 * image URL lists from the repository, shows them (or a built-in emoji list) in a two-row grid
 * chosen by tab, and forwards each tap to the canvas as a body, an extra image layer or text.
 * Three tool panels (text, photo, adjust) are mutually exclusive, tracked by activeTool, and
 * gallery and camera results come back through onActivityResult. The styling state (selectedColor,
 * fontSize, opacity, scale, rotation, inputText) is cached in fields and re-sent to the canvas
 * whole on every change, because each canvas call takes the full set of values. Save and share
 * both export the canvas, bracketing the export with setCapturing(true) and setCapturing(false).
 */
package com.landevik.tuanzimojiapp.ui.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.bean.MaterialData
import com.landevik.tuanzimojiapp.databinding.ActivityCreateBinding
import com.landevik.tuanzimojiapp.repo.EmojiMaterialRepository
import com.landevik.tuanzimojiapp.util.MediaStoreSaver
import com.landevik.tuanzimojiapp.util.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ShareHelper

/**
 * 自制表情主界面。
 *
 * 说明：
 * - 仅负责 UI 编排与交互事件处理。
 * - 具体图像合成与分享导出由 [EmojiComposerView] 与 [ShareHelper] 负责。
 */
class CreateActivity : AppCompatActivity() {

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the gallery pick (4001) apart from the
         * camera capture (4002).
         */
        private const val REQ_PICK_IMAGE = 4001
        private const val REQ_CAPTURE = 4002

        /**
         * Fixed emoji strings for the emoji tab; they are shown reversed through emojiItems, so
         * the last entry appears first in the grid.
         */
        private val EMOJIS = listOf(
            "\uD83D\uDE00",
            "\uD83D\uDE03",
            "\uD83D\uDE04",
            "\uD83D\uDE01",
            "\uD83D\uDE06",
            "\uD83D\uDE05",
            "\uD83E\uDD23",
            "\uD83D\uDE02",
            "\uD83D\uDE42",
            "\uD83D\uDE09",
            "\uD83D\uDE0A",
            "\uD83D\uDE07",
            "\uD83E\uDD70",
            "\uD83D\uDE0D",
            "\uD83E\uDD29",
            "\uD83D\uDE18",
            "\uD83D\uDE17",
            "\uD83D\uDE1A",
            "\uD83D\uDE0B",
            "\uD83D\uDE1B",
            "\uD83D\uDE1C",
            "\uD83E\uDD2A",
            "\uD83D\uDE1D",
            "\uD83E\uDD11",
            "\uD83E\uDD17",
            "\uD83D\uDE2D",
            "\uD83E\uDD2B",
            "\uD83E\uDD14",
            "\uD83E\uDD10",
            "\uD83E\uDD28",
            "\uD83D\uDE10",
            "\uD83D\uDE11",
        )
    }

    private lateinit var binding: ActivityCreateBinding

    /**
     * Degrees in the range the rotation slider maps to, since it stores progress - 180; 0 means
     * unrotated.
     */
    private var rotation = 0
    private var selectedColor = "#FFD54F"
    /**
     * Font size is kept in slider units and converted to Float only when passed to setText.
     */
    private var fontSize = 24
    /**
     * Opacity and scale are percentages from the sliders, divided by 100 before they reach the
     * canvas, so 100 means 1.0f.
     */
    private var opacity = 100
    private var scale = 100
    /**
     * Last text or emoji sent to the canvas; color and size changes re-send it so that restyling
     * never drops the current text.
     */
    private var inputText = ""

    /**
     * Holds "body", "face" or "emoji"; renderGrid picks the item list from it, and each grid tap
     * branches on it.
     */
    private var tabType = "body"
    /**
     * Index of the open tool panel (0 text, 1 photo, 2 adjust), or -1 when none is open.
     */
    private var activeTool = -1

    /**
     * Full material sets from the last successful load; only the first set of each kind feeds the
     * grid.
     */
    private val bodyMaterialSets = mutableListOf<MaterialData>()
    private val faceMaterialSets = mutableListOf<MaterialData>()

    private var bodyItems: List<String> = emptyList()
    private var faceItems: List<String> = emptyList()
    /**
     * asReversed gives a reversed view of EMOJIS instead of a copy.
     */
    private val emojiItems: List<String> = EMOJIS.asReversed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTopActions()
        setupTools()
        setupTabEvents()
        setupPanelEvents()
        setupSeekBarEvents()
        // Selecting tab 0 first renders an empty body grid; loadMaterialsFromApi renders it again
        // once the data arrives.
        updateTabUI(0)
        loadMaterialsFromApi()
    }

    /**
     * 顶部按钮：返回、保存、分享、撤销、清空图层。
     */
    private fun setupTopActions() {
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnSave).setOnClickListener { saveCreatedImage() }
        findViewById<View>(R.id.btnShare).setOnClickListener { shareCurrentCanvas() }
        findViewById<View>(R.id.btnUndo).setOnClickListener { undoEffect() }
        findViewById<View>(R.id.btnClearLayers).setOnClickListener { clearAllLayers() }
    }

    /**
     * When the canvas reports canUndo, the last added layer is removed and the clear button's
     * visibility is refreshed; otherwise only the text is reset to empty, with color -1 and size 0f.
     */
    private fun undoEffect() {
        if (binding.createEmojiView.canUndo()) {
            binding.createEmojiView.removeLastLayer()
            updateClearLayersButton()
        } else {
            binding.createEmojiView.setText("", -1, 0f)
            inputText = ""
        }
    }

    private fun setupTools() {
        findViewById<View>(R.id.toolText).setOnClickListener { toggleTool(0) }
        findViewById<View>(R.id.toolPhoto).setOnClickListener { toggleTool(1) }
        findViewById<View>(R.id.toolAdjust).setOnClickListener { toggleTool(2) }
        // Starts with no tool highlighted; the panels are not touched here.
        selectTool(-1)
    }

    /**
     * Tapping the active tool again closes every panel and resets activeTool to -1; tapping
     * another tool shows only that tool's panel. An index outside 0..2 would still be stored as
     * active while leaving panel visibility unchanged.
     */
    private fun toggleTool(index: Int) {
        if (activeTool == index) {
            closeAllPanels()
            activeTool = -1
            selectTool(activeTool)
            return
        }
        activeTool = index
        when (index) {
            0 -> {
                findViewById<FrameLayout>(R.id.panelTextRoot).visibility = View.VISIBLE
                findViewById<View>(R.id.panelPhotoRoot).visibility = View.GONE
                findViewById<View>(R.id.panelAdjustRoot).visibility = View.GONE
            }

            1 -> {
                findViewById<View>(R.id.panelTextRoot).visibility = View.GONE
                findViewById<FrameLayout>(R.id.panelPhotoRoot).visibility = View.VISIBLE
                findViewById<View>(R.id.panelAdjustRoot).visibility = View.GONE
            }

            2 -> {
                findViewById<View>(R.id.panelTextRoot).visibility = View.GONE
                findViewById<View>(R.id.panelPhotoRoot).visibility = View.GONE
                findViewById<FrameLayout>(R.id.panelAdjustRoot).visibility = View.VISIBLE
            }
        }
        selectTool(activeTool)
    }

    /**
     * Highlights the tool at index by marking its root selected and tinting its icon white, while
     * the others get the secondary yellow tint; passing -1 leaves all three unselected.
     */
    private fun selectTool(index: Int) {
        val toolViews = listOf(
            findViewById<View>(R.id.toolText) to findViewById<ImageView>(R.id.iconText),
            findViewById<View>(R.id.toolPhoto) to findViewById<ImageView>(R.id.iconPhoto),
            findViewById<View>(R.id.toolAdjust) to findViewById<ImageView>(R.id.iconAdjust),
        )
        toolViews.forEachIndexed { i, (root, icon) ->
            val selected = i == index
            root.isSelected = selected
            icon.setColorFilter(if (selected) Color.WHITE else getColor(R.color.secondary_yellow))
        }
    }

    /**
     * Safe-call access means a layout without one of these panels is skipped instead of crashing.
     */
    private fun closeAllPanels() {
        findViewById<View>(R.id.panelTextRoot)?.visibility = View.GONE
        findViewById<View>(R.id.panelPhotoRoot)?.visibility = View.GONE
        findViewById<View>(R.id.panelAdjustRoot)?.visibility = View.GONE
    }

    /** 收起所有面板并取消工具选中。 */
    private fun collapseTools() {
        // Panels close before the highlight is cleared, and activeTool is reset so that the next
        // tap on any tool opens its panel.
        closeAllPanels()
        selectTool(-1)
        activeTool = -1
    }

    private fun setupTabEvents() {
        findViewById<TextView>(R.id.tabBody).setOnClickListener { updateTabUI(0) }
        findViewById<TextView>(R.id.tabFace).setOnClickListener { updateTabUI(1) }
        findViewById<TextView>(R.id.tabEmoji).setOnClickListener { updateTabUI(2) }
    }

    /**
     * Any index other than 0 or 1 selects the emoji tab; the tab views' selected state follows the
     * same index before the grid is rebuilt.
     */
    private fun updateTabUI(index: Int) {
        tabType = when (index) {
            0 -> "body"
            1 -> "face"
            else -> "emoji"
        }
        listOf(
            findViewById<TextView>(R.id.tabBody),
            findViewById<TextView>(R.id.tabFace),
            findViewById<TextView>(R.id.tabEmoji),
        ).forEachIndexed { i, tv ->
            tv.isSelected = i == index
        }
        renderGrid()
    }

    /**
     * Both rows are emptied first, so calling this repeatedly, as tab switches and the load
     * completion do, never duplicates items.
     */
    private fun renderGrid() {
        binding.materialRow1.removeAllViews()
        binding.materialRow2.removeAllViews()
        val items = when (tabType) {
            "body" -> bodyItems
            "face" -> faceItems
            "emoji" -> emojiItems
            else -> emptyList()
        }
        // The first row gets the larger half: with 5 items, (5 + 1) / 2 = 3 go to row 1 and 2 to
        // row 2; with 0 items both rows stay empty.
        val columnSize = (items.size + 1) / 2
        items.take(columnSize).forEach { item ->
            addGridItem(item, binding.materialRow1)
        }
        items.drop(columnSize).forEach { item ->
            addGridItem(item, binding.materialRow2)
        }
    }

    /**
     * Builds one fixed-size cell: a string starting with "http" is loaded as an image through
     * Glide, and anything else is shown as large text. The click handler reads tabType when it
     * fires, not when the cell is built.
     */
    private fun addGridItem(item: String, parent: LinearLayout) {
        // Sizes are in pixels converted from dp, so the cell is 70 dp square with a 14 dp gap on
        // the right.
        val size = dp(70)
        val margin = dp(14)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                setMargins(0, 0, margin, 0)
            }
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.bg_emoji_material_item)
        }
        if (item.startsWith("http")) {
            val iv = ImageView(this)
            // The image is 16 px smaller than the cell on each axis (raw pixels, not dp), which
            // leaves a border of the cell background visible.
            iv.layoutParams = LinearLayout.LayoutParams(size - 16, size - 16)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this).load(item).into(iv)
            root.addView(iv)
        } else {
            val tv = TextView(this)
            tv.text = item
            tv.textSize = 28f
            tv.gravity = Gravity.CENTER
            root.addView(tv)
        }
        root.setOnClickListener {
            when (tabType) {
                "emoji" -> {
                    // An emoji is sent as text, replacing any typed text, in the current color and
                    // size.
                    inputText = item
                    binding.createEmojiView.setText(item, parseColor(selectedColor), fontSize.toFloat())
                }

                "face" -> lifecycleScope.launch {
                    // A face is added as an extra image layer; if the download fails, the tap does
                    // nothing. The clear button is refreshed because the layer count changed.
                    val bmp = decodeBitmapFromUrl(item) ?: return@launch
                    binding.createEmojiView.addImageBitmap(bmp)
                    updateClearLayersButton()
                }

                "body" -> lifecycleScope.launch {
                    // A body replaces the base image, and the current opacity, scale and rotation
                    // are reapplied right away so that the new body matches the slider values.
                    val bmp = decodeBitmapFromUrl(item) ?: return@launch
                    binding.createEmojiView.setBody(bmp)
                    binding.createEmojiView.setTransform(opacity / 100f, scale / 100f, rotation)
                }
            }
        }
        parent.addView(root)
    }

    /**
     * Each panel's close button and its overlay both collapse the tools. The album and camera rows
     * collapse first, then launch their external screen.
     */
    private fun setupPanelEvents() {
        findViewById<View>(R.id.btnCloseText)?.setOnClickListener { collapseTools() }
        findViewById<View>(R.id.panelTextOverlay)?.setOnClickListener { collapseTools() }
        findViewById<View>(R.id.btnClosePhoto)?.setOnClickListener { collapseTools() }
        findViewById<View>(R.id.panelPhotoOverlay)?.setOnClickListener { collapseTools() }
        findViewById<View>(R.id.btnCloseAdjust)?.setOnClickListener { collapseTools() }
        findViewById<View>(R.id.panelAdjustOverlay)?.setOnClickListener { collapseTools() }
        findViewById<View>(R.id.rowAlbum)?.setOnClickListener {
            collapseTools()
            openGallery()
        }
        findViewById<View>(R.id.rowCamera)?.setOnClickListener {
            collapseTools()
            openCamera()
        }
        // Every edit re-sends the whole text with the current color and size; a null Editable is
        // treated as empty text.
        findViewById<EditText>(R.id.inputText)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                inputText = text
                binding.createEmojiView.setText(text, parseColor(selectedColor), fontSize.toFloat())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        setupColorEvents()
    }

    /**
     * Each swatch id maps to the color string stored in selectedColor; a tap updates the swatch
     * backgrounds and redraws the current text in the new color.
     */
    private fun setupColorEvents() {
        val ids = mapOf(
            R.id.colorYellow to "#FFD54F",
            R.id.colorOrange to "#FF9800",
            R.id.colorRed to "#FF6B35",
            R.id.colorWhite to "#FFFFFF",
            R.id.colorPurple to "#9D4EDD",
        )
        ids.forEach { (id, color) ->
            findViewById<TextView>(id)?.setOnClickListener {
                selectedColor = color
                applyColorSelection(id)
                binding.createEmojiView.setText(inputText, parseColor(color), fontSize.toFloat())
            }
        }
    }

    /**
     * Exactly one swatch, the chosen one, gets the selected background, and the other four get the
     * plain one.
     */
    private fun applyColorSelection(selectedId: Int) {
        listOf(
            R.id.colorYellow,
            R.id.colorOrange,
            R.id.colorRed,
            R.id.colorWhite,
            R.id.colorPurple,
        ).forEach { id ->
            val tv = findViewById<TextView>(id)
            if (id == selectedId) {
                tv?.setBackgroundResource(R.drawable.bg_create_color_selector)
            } else {
                tv?.setBackgroundResource(R.drawable.bg_create_color_item)
            }
        }
    }

    /**
     * Font size only redraws the text, while opacity, scale and rotation go through
     * applyTransform. Each label shows the raw value with its unit.
     */
    private fun setupSeekBarEvents() {
        findViewById<SeekBar>(R.id.sliderFontSize)?.setOnSeekBarChangeListener(SeekListener { progress ->
            fontSize = progress
            findViewById<TextView>(R.id.textSizeValue)?.text = "${progress}px"
            binding.createEmojiView.setText(inputText, parseColor(selectedColor), fontSize.toFloat())
        })
        findViewById<SeekBar>(R.id.sliderOpacity)?.setOnSeekBarChangeListener(SeekListener { progress ->
            opacity = progress
            findViewById<TextView>(R.id.opacityValue)?.text = "${progress}%"
            applyTransform()
        })
        findViewById<SeekBar>(R.id.sliderScale)?.setOnSeekBarChangeListener(SeekListener { progress ->
            scale = progress
            findViewById<TextView>(R.id.scaleValue)?.text = "${progress}%"
            applyTransform()
        })
        findViewById<SeekBar>(R.id.sliderRotation)?.setOnSeekBarChangeListener(SeekListener { progress ->
            rotation = progress - 180
            findViewById<TextView>(R.id.rotationValue)?.text = "${rotation}°"
            applyTransform()
        })
    }

    /**
     * Converts percentages to fractions, e.g. opacity 80 and scale 150 become 0.8f and 1.5f, while
     * rotation is passed in degrees.
     */
    private fun applyTransform() {
        binding.createEmojiView.setTransform(opacity / 100f, scale / 100f, rotation)
    }

    /**
     * 清空画布图层。
     */
    private fun clearAllLayers() {
        binding.createEmojiView.clearAllLayers()
        updateClearLayersButton()
    }

    /**
     * The clear button is visible only while the canvas reports canUndo, so it has to be refreshed
     * after every call that adds or clears layers.
     */
    private fun updateClearLayersButton() {
        findViewById<ImageView>(R.id.btnClearLayers).visibility =
            if (binding.createEmojiView.canUndo()) View.VISIBLE else View.GONE
    }

    /**
     * Shows the loading layout, fetches materials on the IO dispatcher, then stores them, warns
     * about partial failures, sets a default body and renders the grid. The loading layout is
     * hidden in finally, whichever way the load ends.
     */
    private fun loadMaterialsFromApi() {
        binding.layoutMaterialLoading?.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val result = EmojiMaterialRepository.loadMaterials()
                // The cached sets are replaced rather than appended, so a repeated load never
                // doubles them.
                bodyMaterialSets.clear()
                bodyMaterialSets.addAll(result.bodyMaterials)
                faceMaterialSets.clear()
                faceMaterialSets.addAll(result.faceMaterials)
                // 逆向素材列表
                bodyItems = result.bodyMaterials.firstOrNull()?.data?.asReversed() ?: emptyList()
                faceItems = result.faceMaterials.firstOrNull()?.data?.asReversed() ?: emptyList()

                // Both errors give the general message. A single error is reported only when its
                // sets are empty, so a body error that still returned sets shows no toast.
                val hint = buildString {
                    if (result.bodyError != null && result.faceError != null) {
                        append("素材加载不完整，请检查网络后重试")
                    } else if (result.bodyError != null && result.bodyMaterials.isEmpty()) {
                        append("主体素材加载失败")
                    } else if (result.faceError != null && result.faceMaterials.isEmpty()) {
                        append("五官素材加载失败")
                    }
                }
                if (hint.isNotEmpty()) {
                    Toast.makeText(this@CreateActivity, hint, Toast.LENGTH_LONG).show()
                }

                // 默认主体取逆向素材列表索引2的素材填充画布
                val defaultBodyUrl = if (bodyItems.size >= 3) bodyItems[2] else bodyItems.firstOrNull()
                defaultBodyUrl?.let { url ->
                    decodeBitmapFromUrl(url)?.let { bmp ->
                        binding.createEmojiView.setBody(bmp)
                    }
                }
                renderGrid()
            } catch (_: Exception) {
                Toast.makeText(
                    this@CreateActivity,
                    R.string.emoji_net_error,
                    Toast.LENGTH_LONG,
                ).show()
            } finally {
                binding.layoutMaterialLoading?.visibility = View.GONE
            }
        }
    }

    /**
     * Glide's submit().get() blocks until the bitmap is ready, so it runs on the IO dispatcher.
     * Any failure becomes null, which every caller treats as "do nothing".
     */
    private suspend fun decodeBitmapFromUrl(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                Glide.with(this@CreateActivity)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get()
            }.getOrNull()
        }
    }

    /**
     * Returns null when the stream cannot be opened, when decoding fails, or when the content is
     * not an image BitmapFactory can read.
     */
    private suspend fun decodeBitmapFromUri(uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                contentResolver.openInputStream(uri)?.use { input ->
                    BitmapFactory.decodeStream(input)
                }
            }.getOrNull()
        }
    }

    /**
     * An unparseable color string falls back to white instead of throwing.
     */
    private fun parseColor(color: String): Int {
        return runCatching { Color.parseColor(color) }.getOrDefault(Color.WHITE)
    }

    /**
     * Opens a chooser limited to image MIME types; the result arrives in onActivityResult under
     * REQ_PICK_IMAGE.
     */
    private fun openGallery() {
        val i = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        startActivityForResult(Intent.createChooser(i, "选择素材"), REQ_PICK_IMAGE)
    }

    /**
     * Starts capture only if some app can handle the intent, and shows a toast otherwise.
     */
    private fun openCamera() {
        val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (i.resolveActivity(packageManager) != null) {
            startActivityForResult(i, REQ_CAPTURE)
        } else {
            Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show()
        }
    }

    /** 将制作结果通过 MediaStore 保存到相册。 */
    private fun saveCreatedImage() {
        // Capture mode is on only for the export call. A null bitmap stops the save with a hint to
        // add material first.
        binding.createEmojiView.setCapturing(true)
        val bitmap = binding.createEmojiView.exportBitmap()
        binding.createEmojiView.setCapturing(false)
        if (bitmap == null) {
            Toast.makeText(this, "请先添加素材", Toast.LENGTH_SHORT).show()
            return
        }
        // The save button stays disabled until the MediaStore write inside the permission callback
        // finishes, which prevents double saves.
        findViewById<ImageView>(R.id.btnSave).isEnabled = false
        PermissionHelper.requestStoragePermissionForSave(this) {
            lifecycleScope.launch {
                // A millisecond timestamp keeps the file names distinct between saves.
                val displayName = "emoji_created_${System.currentTimeMillis()}.png"
                val uri = MediaStoreSaver.saveBitmap(
                    this@CreateActivity,
                    bitmap,
                    displayName,
                )
                findViewById<ImageView>(R.id.btnSave).isEnabled = true
                Toast.makeText(
                    this@CreateActivity,
                    if (uri != null) R.string.emoji_image_save_success else R.string.emoji_image_save_fail,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    /** 导出当前画布并调起分享。 */
    private fun shareCurrentCanvas() {
        // Exports the canvas the same way as saving, but hands the bitmap to ShareHelper with a
        // timestamped name and needs no storage permission here.
        binding.createEmojiView.setCapturing(true)
        val bitmap = binding.createEmojiView.exportBitmap()
        binding.createEmojiView.setCapturing(false)
        if (bitmap == null) {
            Toast.makeText(this, "请先添加素材", Toast.LENGTH_SHORT).show()
            return
        }
        val fileName = "share_emoji_${System.currentTimeMillis()}.png"
        ShareHelper.shareBitmap(this, bitmap, fileName)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // A result without a content Uri is dropped without feedback.
            val uri = data?.data ?: return
            lifecycleScope.launch {
                val bmp = decodeBitmapFromUri(uri) ?: return@launch
                binding.createEmojiView.addImageBitmap(bmp)
                updateClearLayersButton()
            }
            return
        }
        if (requestCode == REQ_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Without an output Uri, the camera app returns only a small thumbnail in the "data"
            // extra, which is what gets added here.
            val bmp = data?.extras?.get("data") as? Bitmap ?: return
            binding.createEmojiView.addImageBitmap(bmp)
            updateClearLayersButton()
        }
    }

    /**
     * Rounds toward zero: at density 2.75, dp(70) = 192.5, which becomes 192 px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /**
     * Adapts SeekBar callbacks to one lambda that is called for every progress change, whether it
     * comes from the user or from code, since fromUser is not checked.
     */
    private class SeekListener(
        private val onChanged: (Int) -> Unit,
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            onChanged(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    }
}
