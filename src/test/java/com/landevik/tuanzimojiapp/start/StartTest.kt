/*
 * Robolectric tests of app start. The launcher intent and the splash screen both lead to
 * MainActivity, and the first-run privacy dialog gates the app. The bottom bar switches among four
 * tab fragments that are kept alive. Only the tab test stores consent first with agreePrivacy, so
 * the other tests expect launch() to show the dialog.
 */
package com.landevik.tuanzimojiapp.start

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import com.landevik.tuanzimojiapp.MainActivity
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.TuanziApp
import com.landevik.tuanzimojiapp.ui.creative.CreativeToolsFragment
import com.landevik.tuanzimojiapp.ui.featured.FeaturedFragment
import com.landevik.tuanzimojiapp.ui.login.SplashActivity
import com.landevik.tuanzimojiapp.ui.mine.MineFragment
import com.landevik.tuanzimojiapp.ui.recommend.RecommendFragment
import com.landevik.tuanzimojiapp.ui.webview.WebViewActivity
import com.landevik.tuanzimojiapp.widget.BottomNavView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.agreePrivacy

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The cast checks that the running application is the app's own class, and the first test also
     * matches it against TuanziApp.instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TuanziApp

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun launcherAndSplashLeadToMainActivity() {
        assertSame(app, TuanziApp.instance)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen starts MainActivity and finishes itself.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstRunDialogNeedsTheBoxAndIsNotShownAgainAfterAgree() {
        val rotated = launch()
        val beforeRotation = ShadowDialog.getLatestDialog()
        // After recreating the activity, the test expects a newly created dialog that is showing.
        rotated.recreate()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotSame(beforeRotation, dialog)
        assertTrue(dialog.isShowing)
        // Agree with the box unticked keeps the dialog open and shows the check-first toast.
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.start_privacy_check_first), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        assertFalse(dialog.isShowing)

        // A second launch must create no dialog, so the latest one is still the dialog that was
        // agreed to.
        launch()
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun refuseClosesAndLinksOpenTheWebPage() {
        val activity = launch().get()
        val dialog = ShadowDialog.getLatestDialog()
        // The agreement link opens WebViewActivity, passing the agreement URL and the title "用户协议"
        // as extras.
        dialog.findViewById<View>(R.id.tvServiceAgreement).performClick()
        val web: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(app.getString(R.string.user_agreement_url), web.getStringExtra(WebViewActivity.EXTRA_URL))
        assertEquals("用户协议", web.getStringExtra(WebViewActivity.EXTRA_TITLE))
        // Disagree finishes the activity.
        dialog.findViewById<View>(R.id.btnDisagree).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bottomBarSwitchesTabsAndKeepsEachFragment() {
        agreePrivacy()
        val activity = launch().get()
        val bar = activity.findViewById<BottomNavView>(R.id.bottomNav)
        val tab = { i: Int -> activity.supportFragmentManager.findFragmentByTag("tab_$i")!! }
        val first = tab(0)
        assertTrue(first is RecommendFragment)
        listOf(FeaturedFragment::class, CreativeToolsFragment::class, MineFragment::class).forEachIndexed { i, cls ->
            (bar.getChildAt(i + 1)).performClick()
            // The fragment transaction runs on the main looper, so it must run before the tags are
            // looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(cls.isInstance(tab(i + 1)))
            assertFalse(tab(i + 1).isHidden)
            assertTrue(first.isHidden)
        }
        (bar as LinearLayout).getChildAt(0).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertSame(first, tab(0))
        assertFalse(first.isHidden)
        assertTrue(tab(3).isHidden)
    }
}
