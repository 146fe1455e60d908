/*
 * Drives the creative tools end to end in Robolectric with native graphics, so drawing and
 * decoding give real pixels. Inputs are images painted in colour blocks and saved as file URIs.
 * pick answers the picker intent a tool starts, and savedImages decodes every row of the media
 * provider, so each test compares row counts before and after a save and checks the last row's
 * size or pixels. The touch, lookup and click helpers let tests work the views as a user would.
 */
package com.landevik.tuanzimojiapp.creative

import android.app.Activity
import android.content.ClipData
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.landevik.tuanzimojiapp.MainActivity
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.ActivityCreateBinding
import com.landevik.tuanzimojiapp.ui.create.CreateActivity
import com.landevik.tuanzimojiapp.ui.crop.CropOverlayView
import com.landevik.tuanzimojiapp.ui.crop.ImageCropActivity
import com.landevik.tuanzimojiapp.ui.grid.GridCropActivity
import com.landevik.tuanzimojiapp.ui.grid.GridResultActivity
import com.landevik.tuanzimojiapp.ui.longimage.LongImageActivity
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testutil.StubServer
import testutil.agreePrivacy
import testutil.v
import testutil.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreativeToolsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each menu label maps to the activity its row should start; both the creative and mine tabs
     * must offer all four.
     */
    private val tools = mapOf(
        R.string.emoji_mine_tool_create to CreateActivity::class.java,
        R.string.emoji_mine_tool_crop to ImageCropActivity::class.java,
        R.string.emoji_mine_tool_grid to GridCropActivity::class.java,
        R.string.emoji_mine_tool_long to LongImageActivity::class.java,
    )

    @Before
    fun setUp() {
        agreePrivacy()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }

    /** An image made for the run: cols x rows blocks, each block its own colour. */
    private fun image(w: Int, h: Int, rows: Int = 1, cols: Int = 1, name: String = "img_${w}x$h.png"): Uri {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint()
        for (r in 0 until rows) for (c in 0 until cols) {
            paint.color = blockColor(r * cols + c)
            // Blocks are numbered row by row as r * cols + c. A 300x240 image in 3x3 blocks gives
            // 100x80 blocks, with block 4 in the centre.
            canvas.drawRect(c * w / cols.toFloat(), r * h / rows.toFloat(), (c + 1) * w / cols.toFloat(), (r + 1) * h / rows.toFloat(), paint)
        }
        val file = File(app.cacheDir, name)
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A file URI in the app cache, which the tools read as if a picker had returned it.
        return Uri.fromFile(file)
    }

    /**
     * Index 0 is rgb(10, 255, 0) and index 1 is rgb(30, 235, 70), so neighbouring blocks differ in
     * every channel.
     */
    private fun blockColor(i: Int) = Color.rgb(20 * i + 10, 255 - 20 * i, (i * 70) % 256)

    private fun pick(activity: Activity, result: Intent?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        // The picker may be sent bare or inside a chooser; either way its action must be
        // GET_CONTENT.
        val picker = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // A null result stands for the user backing out and is answered with RESULT_CANCELED.
        shadowOf(activity).receiveResult(started.intent, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
    }

    private fun savedImages(): List<Bitmap> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val out = mutableListOf<Bitmap>()
        app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID), null, null, null)?.use { c: android.database.Cursor ->
            while (c.moveToNext()) {
                // Rows are read in cursor order, and rows that fail to open or decode are left
                // out, so callers compare counts before and after a save.
                app.contentResolver.openInputStream(ContentUris.withAppendedId(uri, c.getLong(0)))
                    ?.use { s -> BitmapFactory.decodeStream(s)?.let { out.add(it) } }
            }
        }
        return out
    }

    private fun touch(v: View, action: Int, x: Float, y: Float) =
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    private fun clickRowWithLabel(root: View, label: String) {
        var v: View = findText(root, label) ?: throw AssertionError("no row $label")
        // Climbs from the matching text to the nearest ancestor with a click listener, since the
        // row, not its label, handles taps.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        // Searches depth-first and returns the first TextView whose whole text matches.
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun creativeAndMineTabsOpenTheFourTools() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.v<LinearLayout>(R.id.bottomNav)
        // Tabs 2 and 3 are creative and mine. nextStartedActivity consumes each start, so every
        // row is checked against its own intent.
        for (tab in listOf(2, 3)) {
            bar.getChildAt(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val root = main.supportFragmentManager.findFragmentByTag("tab_$tab")!!.requireView()
            tools.forEach { (label, cls) ->
                clickRowWithLabel(root, app.getString(label))
                assertEquals(cls.name, shadowOf(main).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun createShowsServerMaterialsAndSavesTheCanvas() {
        // Without the server no body is set, and the empty canvas is not saved.
        StubServer.stop()
        // Binds to the content view's first child to reach the layout's views by name.
        val bare = ActivityCreateBinding.bind(Robolectric.buildActivity(CreateActivity::class.java).setup().get()
            .v<ViewGroup>(android.R.id.content).getChildAt(0))
        waitFor("failed load") { bare.layoutMaterialLoading.visibility == View.GONE }
        // Counted before the save so that any new row would show.
        val none = savedImages().size
        bare.btnSave.performClick()
        assertEquals("请先添加素材", ShadowToast.getTextOfLatestToast())
        assertEquals(none, savedImages().size)
        StubServer.start()
        // A fresh activity, so it loads materials with the server back up.
        val controller = Robolectric.buildActivity(CreateActivity::class.java).setup()
        val activity = controller.get()
        val b = ActivityCreateBinding.bind(activity.v<ViewGroup>(android.R.id.content).getChildAt(0))
        // Loading must be over and the first row filled before the counts are read.
        waitFor("materials") { b.layoutMaterialLoading.visibility == View.GONE && b.materialRow1.childCount > 0 }
        // Body set 1 of the server has three images, split 2 + 1 over the rows; face set 3 has three too.
        assertEquals(2, b.materialRow1.childCount)
        assertEquals(1, b.materialRow2.childCount)
        b.tabFace.performClick()
        assertEquals(3, b.materialRow1.childCount + b.materialRow2.childCount)
        b.tabEmoji.performClick()
        // The emoji tab holds 32 materials in total across the two rows.
        assertEquals(32, b.materialRow1.childCount + b.materialRow2.childCount)

        b.toolText.performClick()
        assertEquals(View.VISIBLE, activity.v<View>(R.id.panelTextRoot).visibility)
        activity.v<EditText>(R.id.inputText).setText("哈哈")
        activity.v<View>(R.id.colorRed).performClick()
        b.toolPhoto.performClick()
        activity.v<View>(R.id.rowAlbum).performClick()
        // Choosing the album row closes the photo panel and starts the picker that pick answers.
        assertEquals(View.GONE, activity.v<View>(R.id.panelPhotoRoot).visibility)
        pick(activity, Intent().setData(image(80, 60)))
        waitFor("photo layer") { b.btnClearLayers.visibility == View.VISIBLE }
        // A snapshot of the canvas with one photo layer, used below to check undo.
        val withOneLayer = b.createEmojiView.exportBitmap()!!
        b.toolPhoto.performClick()
        activity.v<View>(R.id.rowAlbum).performClick()
        pick(activity, Intent().setData(image(60, 80)))
        // Undo takes off the last layer only.
        waitFor("second layer") { !b.createEmojiView.exportBitmap()!!.sameAs(withOneLayer) }
        b.btnUndo.performClick()
        assertEquals(View.VISIBLE, b.btnClearLayers.visibility)
        assertTrue(b.createEmojiView.exportBitmap()!!.sameAs(withOneLayer))
        b.btnUndo.performClick()
        // With both photo layers undone, the clear button hides again.
        assertEquals(View.GONE, b.btnClearLayers.visibility)

        val before = savedImages().size
        b.btnSave.performClick()
        waitFor("save") { savedImages().size > before }
        val saved = savedImages().last()
        // The saved image has the canvas view's own size in pixels.
        assertEquals(b.createEmojiView.width, saved.width)
        assertEquals(b.createEmojiView.height, saved.height)
        assertEquals(app.getString(R.string.emoji_image_save_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cropAtOneToOneSavesASquare() {
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java).setup().get()
        pick(activity, Intent().setData(image(400, 300)))
        val cropView = activity.v<CropOverlayView>(R.id.cropView)
        // Waits until the decoded image is shown and the view is laid out, so its geometry is set.
        waitFor("image") { cropView.visibility == View.VISIBLE && cropView.width > 0 }
        val ratios = activity.v<LinearLayout>(R.id.ratioContainer)
        // Free ratio covers the whole image.
        assertEquals(android.graphics.Rect(0, 0, 400, 300), cropView.getCropRect())
        // Ratio option 1 is the 1:1 ratio named in the test.
        ratios.getChildAt(1).performClick()
        assertTrue(ratios.getChildAt(1).isSelected)
        // Drag the bottom-right corner 40 px inwards, then move the frame: it stays square and shrinks.
        val start = cropView.getCropRect()
        // s is displayed pixels per image pixel, and off is where the image starts inside the
        // view. A point x in image pixels maps to off + x * s, so with the 400 px image shown 800
        // px wide, crop right 400 maps to off[0] + 800.
        val s = cropView.getImageSize()[0] / 400f
        val off = cropView.getImageOffset()
        val cx = off[0] + start.right * s
        val cy = off[1] + start.bottom * s
        touch(cropView, MotionEvent.ACTION_DOWN, cx, cy)
        touch(cropView, MotionEvent.ACTION_MOVE, cx - 40, cy - 40)
        touch(cropView, MotionEvent.ACTION_UP, cx - 40, cy - 40)
        val mx = off[0] + start.exactCenterX() * s
        // Pressing 5 px below the top edge at its middle grabs the frame itself, not a corner, so
        // the 10 px drag to the left moves the whole frame.
        touch(cropView, MotionEvent.ACTION_DOWN, mx, off[1] + start.top * s + 5)
        touch(cropView, MotionEvent.ACTION_MOVE, mx - 10, off[1] + start.top * s + 5)
        touch(cropView, MotionEvent.ACTION_UP, mx - 10, off[1] + start.top * s + 5)
        val moved = cropView.getCropRect()
        assertTrue(moved.width() < start.width())
        assertTrue(moved.left < start.left)
        // A tolerance of 1 px absorbs rounding between view and image pixels.
        assertTrue(Math.abs(moved.width() - moved.height()) <= 1)
        // Drag the top-left corner 30 px inwards: still square, the bottom-right corner stays put.
        val lx = off[0] + moved.left * s
        val ly = off[1] + moved.top * s
        touch(cropView, MotionEvent.ACTION_DOWN, lx, ly)
        touch(cropView, MotionEvent.ACTION_MOVE, lx + 30, ly + 30)
        touch(cropView, MotionEvent.ACTION_UP, lx + 30, ly + 30)
        val frame = cropView.getCropRect()
        assertTrue(frame.width() < moved.width())
        assertTrue(Math.abs(frame.width() - frame.height()) <= 1)
        assertTrue(Math.abs(frame.right - moved.right) <= 1 && Math.abs(frame.bottom - moved.bottom) <= 1)
        val before = savedImages().size
        activity.v<View>(R.id.btnSave).performClick()
        waitFor("save") { savedImages().size > before }
        val saved = savedImages().last()
        // The saved file has the crop rect's size in image pixels, not view pixels.
        assertEquals(frame.width(), saved.width)
        assertEquals(frame.height(), saved.height)
    }

    @Test
    fun pickingNothingShowsTheEmptyHint() {
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java).setup().get()
        // A cancelled pick leaves the tool in its empty state.
        pick(activity, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.v<View>(R.id.tvEmptyHint).visibility)
        assertEquals(View.GONE, activity.v<View>(R.id.cropView).visibility)
        activity.v<View>(R.id.btnSave).performClick()
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun threeByThreeGridGivesNineCellsOfANinthEach() {
        val activity = Robolectric.buildActivity(GridCropActivity::class.java).setup().get()
        pick(activity, Intent().setData(image(300, 240, 3, 3)))
        shadowOf(Looper.getMainLooper()).idle()
        activity.v<LinearLayout>(R.id.modeContainer).getChildAt(0).performClick() // 2x2 first
        activity.v<LinearLayout>(R.id.modeContainer).getChildAt(1).performClick() // then 3x3
        var result: Intent? = null
        waitFor("bitmap") {
            // btnNext is pressed on every poll until one press starts an explicit intent, since
            // the picked bitmap is prepared in the background.
            activity.v<View>(R.id.btnNext).performClick()
            result = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
            result != null
        }
        val intent = result!!
        assertEquals(GridResultActivity::class.java.name, intent.component!!.className)
        assertEquals(3, intent.getIntExtra(GridResultActivity.EXTRA_ROWS, 0))
        assertEquals(3, intent.getIntExtra(GridResultActivity.EXTRA_COLS, 0))
        val paths = intent.getStringArrayListExtra(GridResultActivity.EXTRA_PATHS)!!
        // A 3x3 grid over the 300x240 image gives 9 cells of 100x80. The centre pixel of cell i
        // must have block colour i, which checks both the cuts and the row-major order of the
        // paths.
        assertEquals(9, paths.size)
        paths.forEachIndexed { i, p ->
            val cell = BitmapFactory.decodeFile(p)
            assertEquals(100, cell.width)
            assertEquals(80, cell.height)
            assertEquals(blockColor(i), cell.getPixel(50, 40))
        }

        val grid = Robolectric.buildActivity(GridResultActivity::class.java, intent).setup().get()
        val container = grid.v<LinearLayout>(R.id.container)
        // The result screen lays the cells out as 3 rows, each a group of 3.
        waitFor("cells") { container.childCount == 3 }
        assertEquals(3, (container.getChildAt(0) as ViewGroup).childCount)
        val before = savedImages().size
        grid.v<View>(R.id.btnSaveAll).performClick()
        waitFor("save all") { ShadowToast.getTextOfLatestToast() == "全部9张已保存到相册" }
        // Save all adds exactly nine rows to the gallery.
        assertEquals(before + 9, savedImages().size)
    }

    @Test
    fun longImageStitchesPicturesIntoOne() {
        val activity = Robolectric.buildActivity(LongImageActivity::class.java).setup().get()
        val data = Intent().apply {
            // Two picks arrive through ClipData, as a multi-select picker returns them: 120x100
            // and 120x200.
            clipData = ClipData.newRawUri("", image(120, 100)).apply { addItem(ClipData.Item(image(120, 200))) }
        }
        pick(activity, data)
        val count = activity.v<TextView>(R.id.tvImageCount)
        // Polled until the count text reports both images.
        waitFor("images") { count.text == "已选择 2 张" }
        assertEquals(2, activity.v<LinearLayout>(R.id.imageListContainer).childCount)
        val before = savedImages().size
        activity.v<View>(R.id.btnSave).performClick()
        waitFor("save") { activity.v<TextView>(R.id.tvSaveStatus).text == "已保存到相册" }
        val saved = savedImages()
        assertEquals(before + 1, saved.size)
        assertEquals(120, saved.last().width)
        // Stitched top to bottom: width 120, height 100 + 200 = 300.
        assertEquals(300, saved.last().height)

        activity.v<View>(R.id.btnCancelPick).performClick()
        assertEquals(0, activity.v<LinearLayout>(R.id.imageListContainer).childCount)
        // Cancel empties the list and hides the save button.
        assertEquals(View.GONE, activity.v<View>(R.id.btnSave).visibility)
        activity.v<View>(R.id.btnReselect).performClick()
        // Reselect must start the picker again; pick checks that and answers with a cancel.
        pick(activity, null)
    }

}
