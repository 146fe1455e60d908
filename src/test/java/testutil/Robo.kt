package testutil

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock moving, until cond holds while the app's background work finishes. */
fun waitFor(what: String, cond: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (cond()) return
        Thread.sleep(30)
    }
    fail("timed out waiting for $what")
}

/** Stores the privacy consent where the app reads it, so MainActivity opens without its dialog. */
fun agreePrivacy() = RuntimeEnvironment.getApplication().getSharedPreferences("emoji_user_store", Context.MODE_PRIVATE)
    .edit().putBoolean("privacy_agreed", true).commit()

/** The activity's view with this id, which must be there. */
fun <T : View> Activity.v(id: Int): T = findViewById(id)!!
