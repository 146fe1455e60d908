/*
 * Opens a page inside the app. start() packs the URL and title into intent extras, and onCreate
 * reads them back. onCreate builds the layout in code: a vertical column with a back-arrow title
 * bar above a WebView that fills the remaining height. The WebView is kept in a field so onDestroy
 * can destroy it.
 */
package com.landevik.tuanzimojiapp.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.ActivityWebviewBinding

/** Shows a title bar and loads the given URL in a WebView. */
class WebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        fun start(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }

    private lateinit var binding: ActivityWebviewBinding
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 12 dp to pixels for every padding here; at density 2.0 that is 24 px.
        val pad = (12 * resources.displayMetrics.density).toInt()
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(ImageView(this@WebViewActivity).apply {
                setImageResource(R.drawable.ic_back)
                // The back arrow only finishes the activity; it does not step back through the
                // WebView's own page history.
                setOnClickListener { finish() }
            })
            addView(TextView(this@WebViewActivity).apply {
                text = intent.getStringExtra(EXTRA_TITLE)
                textSize = 17f
                setPadding(pad, 0, 0, 0)
            })
        }
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to an external browser.
        webView = WebView(this).apply { webViewClient = WebViewClient() }
        binding = ActivityWebviewBinding().apply {
            rootView = LinearLayout(this@WebViewActivity).apply {
                orientation = LinearLayout.VERTICAL
                addView(bar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                // Height 0 with weight 1 gives the WebView all the space left under the
                // wrap-content bar.
                addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            }
        }
        setContentView(binding.root)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy to release the WebView's resources while the activity
        // still exists.
        webView.destroy()
        super.onDestroy()
    }
}
