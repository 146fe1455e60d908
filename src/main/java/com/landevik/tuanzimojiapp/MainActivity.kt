/*
 * Hosts four bottom-navigation tabs, keeping one fragment per tab under the tag "tab_N" and hiding
 * or showing them instead of replacing them, so each tab keeps its state. Taps on the bar go to
 * showTab, which records selectedTab and switches the visible fragment. onResume syncs the bar to
 * that tab again and asks its fragment, if Refreshable, to reset. On each creation it also checks
 * privacy consent and, until it is given, shows a dialog: agreeing stores the consent, refusing
 * closes the activity. The selected tab is kept across recreation.
 */
package com.landevik.tuanzimojiapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.landevik.tuanzimojiapp.databinding.ActivityMainBinding
import com.landevik.tuanzimojiapp.ui.creative.CreativeToolsFragment
import com.landevik.tuanzimojiapp.ui.featured.FeaturedFragment
import com.landevik.tuanzimojiapp.ui.mine.MineFragment
import com.landevik.tuanzimojiapp.ui.recommend.RecommendFragment
import com.landevik.tuanzimojiapp.ui.webview.WebViewActivity
import common.PrivacyConsent
import common.PrivacyDialog
import common.Refreshable

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Index of the visible tab, 0 to 3; it starts at 0 and is restored after recreation.
     */
    private var selectedTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectedTab = savedInstanceState?.getInt("selected_tab") ?: 0
        showTab(selectedTab)
        binding.bottomNav.setSelectedTab(selectedTab)
        binding.bottomNav.setOnTabSelected { tabIndex -> showTab(tabIndex) }

        PrivacyConsent.init(this)

        // Checked on every creation, so a rotation before agreeing shows the dialog again.
        if (!isPrivacyAccepted()) {
            showPrivacyDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_tab", selectedTab)
    }

    override fun onResume() {
        super.onResume()
        binding.bottomNav.setSelectedTab(selectedTab)
        (supportFragmentManager.findFragmentByTag(getTabTag(selectedTab)) as? Refreshable)?.onPageReset()
    }

    /**
     * Consent counts if either the in-memory flag or the stored "privacy_agreed" key is true.
     */
    private fun isPrivacyAccepted(): Boolean =
        PrivacyConsent.isAccepted || getSharedPreferences("emoji_user_store", MODE_PRIVATE)
            .getBoolean("privacy_agreed", false)

    private fun showPrivacyDialog() {
        PrivacyDialog(
            activity = this,
            onAgree = { savePrivacyAgreement() },
            onRefuse = { finish() },
            onPolicyLink = { url, title ->
                WebViewActivity.start(this, url, title)
            }
        ).show()
    }

    /**
     * Sets both sources read by isPrivacyAccepted; apply() writes the preference asynchronously.
     */
    private fun savePrivacyAgreement() {
        PrivacyConsent.isAccepted = true
        getSharedPreferences("emoji_user_store", MODE_PRIVATE)
            .edit()
            .putBoolean("privacy_agreed", true)
            .apply()
    }

    private fun showTab(tabIndex: Int) {
        selectedTab = tabIndex
        val tag = getTabTag(tabIndex)
        val transaction = supportFragmentManager.beginTransaction()

        // Hides every tab fragment that exists; mapNotNull skips tabs not yet created.
        listOf(getTabTag(0), getTabTag(1), getTabTag(2), getTabTag(3))
            .mapNotNull { supportFragmentManager.findFragmentByTag(it) }
            .forEach { transaction.hide(it) }

        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // Each fragment is created on its first visit and reused after that: switching 0→1→0 adds
        // tab_1 once, then only shows tab_0 again.
        if (fragment == null) {
            transaction.add(R.id.fragment_container, createFragment(tabIndex), tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }

    /**
     * Any index other than 1 to 3, including 0, gives RecommendFragment.
     */
    private fun createFragment(tabIndex: Int): Fragment {
        return when (tabIndex) {
            1 -> FeaturedFragment()
            2 -> CreativeToolsFragment()
            3 -> MineFragment()
            else -> RecommendFragment()
        }
    }

    private fun getTabTag(tabIndex: Int): String = "tab_$tabIndex"
}
