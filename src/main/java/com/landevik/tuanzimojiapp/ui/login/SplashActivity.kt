package com.landevik.tuanzimojiapp.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.landevik.tuanzimojiapp.MainActivity
import com.landevik.tuanzimojiapp.databinding.ActivitySplashBinding

/** Launcher screen: opens MainActivity and finishes. */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding().apply { rootView = FrameLayout(this@SplashActivity) }
        setContentView(binding.root)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
