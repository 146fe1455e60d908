/*
 * Robolectric tests of the login screen, the Mine tab and the pages it opens, which drive real
 * activities against the stub API server. setUp starts that server and registers
 * MediaStoreProvider under the media store's "media" authority, which the My Emojis test saves
 * into and lists from. It also stores privacy consent, so MainActivity opens without its dialog.
 * login() leaves the login screen with a code already sent, and tests read that code from the
 * server log through StubServer.lastCode. mineTab() opens MainActivity, switches to its fourth tab
 * and returns that fragment's view.
 */
package com.landevik.tuanzimojiapp.mine

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landevik.tuanzimojiapp.MainActivity
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.ui.cs.CustomerServiceActivity
import com.landevik.tuanzimojiapp.ui.login.LoginActivity
import com.landevik.tuanzimojiapp.ui.myemojis.MyEmojisActivity
import com.landevik.tuanzimojiapp.ui.webview.WebViewActivity
import com.landevik.tuanzimojiapp.util.MediaStoreSaver
import common.ServiceInitializer
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testutil.StubServer
import testutil.agreePrivacy
import testutil.v
import testutil.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * Read on each use, so it gives the application of the sandbox the current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        agreePrivacy()
    }

    /**
     * The agreement box is ticked before sending, so the send is not refused for it, and the
     * number must pass the phone check for a code to be logged.
     */
    private fun login(phone: String) = Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
        v<EditText>(R.id.etPhone).setText(phone)
        v<CheckBox>(R.id.cbAgreePrivacy).isChecked = true
        v<View>(R.id.btnSendCode).performClick()
        // Both conditions must hold: the server has logged a code for this phone, and the send
        // button's label ends in "s", which this test treats as the running countdown. waitFor
        // keeps the main looper's clock moving while it polls.
        waitFor("the code") { StubServer.lastCode(phone) != null && v<TextView>(R.id.btnSendCode).text.endsWith("s") }
    }

    private fun mineTab(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Child 3 of the bottom bar is the Mine tab, and its fragment is found by the tag "tab_3".
        main.v<ViewGroup>(R.id.bottomNav).getChildAt(3).performClick()
        // The tab switch's fragment transaction runs on the main looper, so without this idle the
        // tag lookup could find nothing and the !! would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag("tab_3")!!.requireView()
    }

    @Test
    fun loginChecksPhoneCodeAndAgreementBeforeSending() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val error = login.v<TextView>(R.id.tvError)
        // "1380013" has only seven digits, so the send is refused before any request. The error
        // text is set, the button keeps its send label and the server logs no code.
        login.v<EditText>(R.id.etPhone).setText("1380013")
        login.v<View>(R.id.btnSendCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确的手机号", error.text.toString())
        assertEquals(app.getString(R.string.emoji_login_send), login.v<TextView>(R.id.btnSendCode).text.toString())
        // lastCode searches the server's log, so null here means no send request reached the
        // server.
        assertNull(StubServer.lastCode("1380013"))

        // A pasted number with separators keeps all its digits on screen.
        login.v<EditText>(R.id.etPhone).setText("138-0013-1234")
        // The dashes are dropped, and the eleven digits are left in the field.
        assertEquals("13800131234", login.v<EditText>(R.id.etPhone).text.toString())
        login.v<EditText>(R.id.etCode).setText("12")
        login.v<View>(R.id.btnLogin).performClick()
        // With the box unticked, login reports the missing agreement as a toast, not as tvError
        // text.
        assertEquals(app.getString(R.string.emoji_login_agreement_err), ShadowToast.getTextOfLatestToast())

        login.v<CheckBox>(R.id.cbAgreePrivacy).isChecked = true
        login.v<View>(R.id.btnLogin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the box is ticked, the two-digit code "12" is still refused, and the test expects
        // the code prompt in tvError.
        assertEquals("请输入验证码", error.text.toString())
    }

    @Test
    fun sendCodeCountsDownAndAWrongCodeShowsTheServerMessage() {
        val login = login("13800132222")
        val send = login.v<TextView>(R.id.btnSendCode)
        // Right after a successful send, the button stays disabled while it counts down.
        assertFalse(send.isEnabled)
        // Moves the main looper's clock 61 seconds ahead, so the countdown has run out and the
        // button shows its send label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(send.isEnabled)
        assertEquals(app.getString(R.string.emoji_login_send), send.text.toString())

        // Adds one to each digit mod 10, so the result differs from the real code at every
        // position: "093719" becomes "104820".
        val wrong = StubServer.lastCode("13800132222")!!.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        login.v<EditText>(R.id.etCode).setText(wrong)
        login.v<View>(R.id.btnLogin).performClick()
        // The stub server answers a code that does not match with this message, and the activity
        // must show it in tvError.
        waitFor("the server's message") { login.v<TextView>(R.id.tvError).text.toString() == "验证码错误或已失效" }
        assertFalse(ServiceInitializer.isLoggedIn())
        // A failed login leaves no session and keeps the login screen open.
        assertFalse(login.isFinishing)
    }

    @Test
    fun loginSavesTheSessionAndMineShowsItUntilLogout() {
        val login = login("13800133333")
        login.v<EditText>(R.id.etCode).setText(StubServer.lastCode("13800133333"))
        login.v<View>(R.id.btnLogin).performClick()
        // A successful login finishes the activity, so isFinishing marks that the session was
        // saved.
        waitFor("login") { login.isFinishing }
        assertTrue(ServiceInitializer.isLoggedIn())

        val mine = mineTab()
        // The stub server names a new user "用户" plus the phone's digits from index 7, so
        // 13800133333 shows "用户3333".
        assertEquals("用户3333", mine.findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.tvLogout).visibility)
        mine.findViewById<View>(R.id.tvLogout).performClick()
        // Logout first asks for confirmation, and the positive button confirms it. The idle that
        // follows lets the tab refresh before the checks.
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ServiceInitializer.isLoggedIn())
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tvLogout).visibility)
        assertEquals("点击登录", mine.findViewById<TextView>(R.id.tvNickname).text.toString())
    }

    @Test
    fun mineOpensLoginChatMyEmojisPagesAndClearsCache() {
        val mine = mineTab()
        val main = mine.context as Activity
        // nextStartedActivity takes each started intent off Robolectric's queue, so each call
        // returns the intent from the latest click.
        fun next() = shadowOf(main).nextStartedActivity
        mine.findViewById<View>(R.id.tvNickname).performClick()
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        mine.findViewById<View>(R.id.entryMyEmojis).performClick()
        assertEquals(MyEmojisActivity::class.java.name, next().component!!.className)

        // Menus are reached by position: 0 opens customer service, and 1 clears the cache with a
        // toast and starts nothing. 2 and 3 open web pages, which are told apart by their title
        // extra.
        val menus = mine.findViewById<ViewGroup>(R.id.containerMenus)
        menus.getChildAt(0).performClick()
        assertEquals(CustomerServiceActivity::class.java.name, next().component!!.className)
        menus.getChildAt(1).performClick()
        assertEquals(app.getString(R.string.emoji_mine_cache_done), ShadowToast.getTextOfLatestToast())
        menus.getChildAt(2).performClick()
        assertEquals(app.getString(R.string.emoji_mine_menu_privacy), next().getStringExtra(WebViewActivity.EXTRA_TITLE))
        menus.getChildAt(3).performClick()
        assertEquals(app.getString(R.string.emoji_mine_menu_terms), next().getStringExtra(WebViewActivity.EXTRA_TITLE))
    }

    @Test
    fun chatShowsTheSentLineAndAReplyButNotAnEmptyOne() {
        val chat = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        val rv = chat.v<RecyclerView>(R.id.rv)
        // Input made only of spaces adds no message, so the adapter stays empty.
        chat.v<EditText>(R.id.etInput).setText("   ")
        chat.v<View>(R.id.btnSend).performClick()
        assertEquals(0, rv.adapter!!.itemCount)
        chat.v<EditText>(R.id.etInput).setText("怎么保存表情？")
        chat.v<View>(R.id.btnSend).performClick()
        // RecyclerView creates child views only after measure and layout, and a 1080×1920 area
        // leaves room for both rows.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // Two rows are expected: the line that was sent and one reply.
        assertEquals(2, rv.childCount)
        assertEquals("怎么保存表情？", rv.getChildAt(0).findViewById<TextView>(R.id.tvText).text.toString())
        // ifEmpty turns an empty reply text into null, so an empty reply fails assertNotNull.
        assertNotNull(rv.getChildAt(1).findViewById<TextView>(R.id.tvText).text.toString().ifEmpty { null })
        // The sent line and the reply must use different view types.
        assertTrue(rv.getChildViewHolder(rv.getChildAt(1)).itemViewType != rv.getChildViewHolder(rv.getChildAt(0)).itemViewType)
        assertEquals("", chat.v<EditText>(R.id.etInput).text.toString())
    }

    @Test
    fun myEmojisListsSavedImagesNewestFirstAndDeletesTheTicked() {
        // Before anything is saved, this screen shows its empty label.
        val empty = Robolectric.buildActivity(MyEmojisActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, empty.v<View>(R.id.tvEmpty).visibility)

        // Any bitmap serves here; each save only has to give a non-null result.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        assertNotNull(MediaStoreSaver.saveBitmap(app, bitmap, "first.png"))
        assertNotNull(MediaStoreSaver.saveBitmap(app, bitmap, "second.png"))
        // A fresh activity is built after the two saves and is expected to list both.
        val mine = Robolectric.buildActivity(MyEmojisActivity::class.java).setup().get()
        val list = mine.v<ViewGroup>(R.id.container)
        val names = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() } }
        // Newest first: "second.png" was saved last, so it comes first.
        assertEquals(listOf("second.png", "first.png"), names())
        assertEquals(View.GONE, mine.v<View>(R.id.tvEmpty).visibility)
        // Row images are not yet in place when the names are, so the test polls until every row
        // has a drawable.
        waitFor("row images") { (0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(R.id.ivImage).drawable != null } }

        // Pressing delete with nothing ticked only shows the select-first toast.
        mine.v<View>(R.id.btnDelete).performClick()
        assertEquals(app.getString(R.string.emoji_my_select_first), ShadowToast.getTextOfLatestToast())
        // Row 0 is "second.png", so ticking it and deleting leaves "first.png", and the toast
        // reports a count of 1.
        list.getChildAt(0).performClick()
        mine.v<View>(R.id.btnDelete).performClick()
        assertEquals(listOf("first.png"), names())
        assertEquals(app.getString(R.string.emoji_my_deleted, 1), ShadowToast.getTextOfLatestToast())
    }
}
