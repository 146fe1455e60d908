/*
 * Runs the app as a phone would, inside Robolectric. It starts the stub server, registers a media
 * provider so MediaStore calls work, and launches the launcher activity. It gets past the
 * first-run dialog if one shows, then prints every visible text and renders the window to a PNG.
 * Native graphics mode makes the drawing produce real pixels.
 */
package com.landevik.tuanzimojiapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import mediastore.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testutil.StubServer
import java.io.File

/**
 * The app's start (README): the stub API server, TuanziApp made by Robolectric from the manifest, the launcher
 * activity resolved and launched as a phone would; prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("API server: " + StubServer.start())
        // Registering under the authority media sends MediaStore URIs to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val app = RuntimeEnvironment.getApplication() as TuanziApp
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, Intent(launch)).setup().get()
        settle()
        // Only a dialog that is still showing is handled; when none appears, this step is skipped.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("== Dialog on screen:"); printTexts(dialog.window!!.decorView)
            println("== The user ticks the box and agrees")
            dialog.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
            dialog.findViewById<View>(R.id.btnAgree).performClick()
            settle()
        }
        println("== Screen of ${activity.javaClass.simpleName}:")
        val root = activity.window.decorView
        printTexts(root)
        val png = File("target/screen.png")
        // createBitmap rejects a zero size, so each side is at least 1 px even if the window was
        // never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    /**
     * Forty rounds of idling the main looper, each followed by a 50 ms sleep, give background work
     * about two seconds to post its results.
     */
    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    private fun printTexts(view: View) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
