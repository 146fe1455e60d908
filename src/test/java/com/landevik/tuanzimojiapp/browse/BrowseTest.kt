/*
 * Exercises browsing against the stub server. Each test reads the expected data straight from the
 * server with categories and items, then drives the real activities and fragments in Robolectric.
 * It compares screens, started intents, toasts, server counters and saved gallery rows against
 * that data. holder lays a RecyclerView out at phone size so view holders exist, mainOnTab opens
 * MainActivity on a bottom tab, and shareFrom follows an item through its preview to the share
 * chooser.
 */
package com.landevik.tuanzimojiapp.browse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.MainActivity
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.ui.category.CategoryListActivity
import com.landevik.tuanzimojiapp.widget.BottomNavView
import mediastore.MediaStoreProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.StubServer
import testutil.agreePrivacy
import testutil.waitFor
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        agreePrivacy()
        // FileProvider keeps the first app's cache root in a static map, but each test has its own app directories.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun serverBack() {
        // Restarts the server after each test, since one of them stops it.
        StubServer.start()
    }

    private fun holder(rv: RecyclerView, position: Int): View {
        // Without a measure and layout pass the RecyclerView has no children, so
        // findViewHolderForAdapterPosition would find nothing. The !! also fails for a position
        // that does not fit in 1920 px.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Asks for up to 100 per page so one call returns the whole list to compare with.
     */
    private fun categories() = JSONObject(StubServer.post("api/category/list", """{"page":1,"page_size":100}""")).getJSONArray("data")

    private fun items(categoryId: Int) =
        JSONObject(StubServer.post("api/item/list", """{"category_id":$categoryId,"page":1,"page_size":100}""")).getJSONArray("data")

    private fun mainOnTab(tab: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById<BottomNavView>(R.id.bottomNav) as LinearLayout).getChildAt(tab).performClick()
        // Idling the main looper lets the fragment switch from the tab click run before callers
        // look for views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun visibleRv(activity: AppCompatActivity, id: Int) = activity.supportFragmentManager.fragments
        .first { it.tag?.startsWith("tab_") == true && !it.isHidden }.requireView().findViewById<RecyclerView>(id)

    @Test
    fun recommendSplitsTheServersCategoriesAndOpensOne() {
        val cats = categories()
        val activity = mainOnTab(0)
        val featured = visibleRv(activity, R.id.rvFeatured)
        val hot = visibleRv(activity, R.id.rvHot)
        waitFor("categories") { featured.adapter!!.itemCount > 0 }
        // Recommend splits the list: the first half, rounded up, goes to featured and the rest to
        // hot. With 5 categories, featured shows 3 and hot 2, and hot starts at index 3.
        assertEquals((cats.length() + 1) / 2, featured.adapter!!.itemCount)
        assertEquals(cats.length() / 2, hot.adapter!!.itemCount)
        val firstHot = cats.getJSONObject((cats.length() + 1) / 2)
        val card = holder(hot, 0)
        assertEquals(firstHot.getString("category_name"), card.findViewById<TextView>(R.id.tvName).text)
        card.performClick()
        // The card tap starts CategoryListActivity with that category's id as category_id.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryListActivity::class.java.name, opened.component!!.className)
        assertEquals(firstHot.getInt("id"), opened.getIntExtra("category_id", 0))
    }

    @Test
    fun categoryListSwitchesTabsRecordsAViewAndSavesTheImage() {
        val cats = categories()
        val first = cats.getJSONObject(0).getInt("id")
        val second = cats.getJSONObject(1)
        val activity = Robolectric.buildActivity(CategoryListActivity::class.java,
            Intent(app, CategoryListActivity::class.java).putExtra("category_id", first)).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        val tabs = activity.findViewById<LinearLayout>(R.id.tabContainer)
        // Waits for one tab per server category and for the requested category's items to load.
        waitFor("first category") { rv.adapter!!.itemCount == items(first).length() && tabs.childCount == cats.length() }
        assertTrue(tabs.getChildAt(0).isSelected)

        tabs.getChildAt(1).performClick()
        val secondItems = items(second.getInt("id"))
        // Waiting for refreshing to end keeps a leftover count from the first category from
        // passing the check.
        waitFor("second category") { !activity.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing && rv.adapter!!.itemCount == secondItems.length() }
        assertTrue(tabs.getChildAt(1).isSelected && !tabs.getChildAt(0).isSelected)
        assertEquals(second.getString("category_name"), activity.findViewById<TextView>(R.id.tvTitle).text)

        val item = secondItems.getJSONObject(0)
        holder(rv, 0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Opening the preview alone raises view_count on the server by one.
        waitFor("view recorded") { items(second.getInt("id")).getJSONObject(0).getInt("view_count") == item.getInt("view_count") + 1 }

        dialog.findViewById<View>(R.id.btnDownload).performClick()
        waitFor("download recorded") { items(second.getInt("id")).getJSONObject(0).getInt("download_count") == item.getInt("download_count") + 1 }
        assertEquals(app.getString(R.string.emoji_image_save_success), ShadowToast.getTextOfLatestToast())
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "relative_path"), null, null, null)!!.use {
            assertTrue(it.moveToLast())
            // The row lands in Pictures/ plus MediaStoreSaver.ALBUM, and its bytes equal the
            // server's image file exactly, so the download stores the file unchanged.
            assertEquals("Pictures/TuanziEmoji/", it.getString(1))
            val saved = app.contentResolver.openInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getString(0)))!!.use { s -> s.readBytes() }
            assertArrayEquals(URL(item.getString("image_url")).readBytes(), saved)
        }
    }

    @Test
    fun featuredShowsSectionsAppendsMoreAndSharesTheImage() {
        val cats = categories()
        val activity = mainOnTab(1)
        val rv = visibleRv(activity, R.id.rv)
        val lastCat = cats.getJSONObject(cats.length() - 1)
        // Featured starts with the last category: one header row plus that category's items.
        val firstSection = 1 + items(lastCat.getInt("id")).length()
        waitFor("first section") { rv.adapter!!.itemCount == firstSection }
        assertEquals(lastCat.getString("category_name"), holder(rv, 0).findViewById<TextView>(R.id.tvSectionTitle).text)

        // Scrolling far past the end must trigger loading the next section.
        rv.scrollBy(0, 100000)
        waitFor("second section") { rv.adapter!!.itemCount > firstSection }

        rv.scrollToPosition(0)
        // Position 1 is the first item below the header.
        assertSendsImage(shareFrom(activity, rv, 1))
    }

    /** Taps the item, then share in its preview, and returns the intent that the share chooser carries. */
    private fun shareFrom(activity: Activity, rv: RecyclerView, position: Int): Intent {
        holder(rv, position).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnShare).performClick()
        var chooser: Intent? = null
        // Polled, since the chooser may start only after background work finishes.
        waitFor("share chooser") { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the real send intent in EXTRA_INTENT.
        return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun assertSendsImage(send: Intent) {
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The stream must be a content URI that another app could open and that holds image bytes.
        assertTrue(app.contentResolver.openInputStream(stream)!!.use { it.readBytes().isNotEmpty() })
    }

    @Test
    fun categoryShareSendsTheImageElseTheLinkAndPagesSurviveTheServerDown() {
        // Only the first category's id is needed, and its list loads while the server is still up.
        val first = categories().getJSONObject(0).getInt("id")
        val list = Robolectric.buildActivity(CategoryListActivity::class.java,
            Intent(app, CategoryListActivity::class.java).putExtra("category_id", first)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // More than one item, so that positions 0 and 1 both exist.
        waitFor("items") { rv.adapter!!.itemCount > 1 }
        assertSendsImage(shareFrom(list, rv, 0))

        // With the server down and Glide's disk cache emptied, the next image can't be had: the link goes out.
        val link = items(first).getJSONObject(1).getString("image_url")
        StubServer.stop()
        // Glide requires clearDiskCache to run off the main thread, so it runs on a separate
        // thread that is joined.
        Thread { Glide.get(app).clearDiskCache() }.apply { start(); join() }
        assertEquals(link, shareFrom(list, rv, 1).getStringExtra(Intent.EXTRA_TEXT))

        // Recommend, then featured, each say why nothing loaded.
        ShadowToast.reset()
        val activity = mainOnTab(0)
        // Each tab must show exactly one non-blank toast: one after recommend, a second after
        // featured.
        waitFor("recommend error") { ShadowToast.shownToastCount() == 1 && ShadowToast.getTextOfLatestToast().isNotBlank() }
        (activity.findViewById<BottomNavView>(R.id.bottomNav) as LinearLayout).getChildAt(1).performClick()
        waitFor("featured error") { ShadowToast.shownToastCount() == 2 && ShadowToast.getTextOfLatestToast().isNotBlank() }
        // The featured list stays empty rather than showing stale rows.
        assertEquals(0, visibleRv(activity, R.id.rv).adapter!!.itemCount)
    }
}
