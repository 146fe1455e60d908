/*
 * The fragment renders the "mine" profile screen: it shows login state, nickname and a stats line
 * taken from MineViewModel LiveData, and builds tool and menu rows in code. onViewCreated wires
 * click handlers, inflates the rows and starts observing, and it needs the binding that
 * onCreateView creates. onPageReset() asks the view model to reload user data. It runs on every
 * onResume and after a confirmed logout, so the observers repaint the header whenever the login
 * state may have changed.
 */
package com.landevik.tuanzimojiapp.ui.mine

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.FragmentMineBinding
import com.landevik.tuanzimojiapp.ui.create.CreateActivity
import com.landevik.tuanzimojiapp.ui.crop.ImageCropActivity
import com.landevik.tuanzimojiapp.ui.cs.CustomerServiceActivity
import com.landevik.tuanzimojiapp.ui.grid.GridCropActivity
import com.landevik.tuanzimojiapp.ui.login.LoginActivity
import com.landevik.tuanzimojiapp.ui.longimage.LongImageActivity
import com.landevik.tuanzimojiapp.ui.myemojis.MyEmojisActivity
import com.landevik.tuanzimojiapp.ui.webview.WebViewActivity
import common.Refreshable
import common.ServiceInitializer

/**
 * Implements Refreshable only by forwarding to viewModel.loadUserData(). The UI changes come
 * later, through the LiveData observers, not from this call.
 */
class MineFragment : Fragment(), Refreshable {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentMineBinding? = null
    private val binding get() = _binding!!
    private val viewModel: MineViewModel by viewModels()

    /**
     * One tool row. iconRes is the image, iconBg is a background drawable, iconTint is a color
     * resource resolved through ContextCompat, and target is the activity class started when the
     * row is clicked.
     */
    data class ToolItem(
        val label: String,
        val desc: String,
        val iconRes: Int,
        val iconBg: Int,
        val iconTint: Int,
        val target: Class<*>
    )
    data class MenuItem(val label: String, val action: () -> Unit)

    /**
     * Lazy because getString needs the fragment attached to a context. It is first read in
     * populateTools and then kept for the life of this fragment instance, so a recreated view
     * reuses the same resolved strings.
     */
    private val toolItems: List<ToolItem> by lazy {
        listOf(
            ToolItem(getString(R.string.emoji_mine_tool_long), getString(R.string.emoji_mine_tool_long_desc), R.drawable.ic_image, R.drawable.bg_tool_long, R.color.primary_yellow, LongImageActivity::class.java),
            ToolItem(getString(R.string.emoji_mine_tool_crop), getString(R.string.emoji_mine_tool_crop_desc), R.drawable.ic_create, R.drawable.bg_tool_crop, R.color.accent_orange, ImageCropActivity::class.java),
            ToolItem(getString(R.string.emoji_mine_tool_create), getString(R.string.emoji_mine_tool_create_desc), R.drawable.ic_star, R.drawable.bg_tool_create, R.color.secondary_yellow, CreateActivity::class.java),
            ToolItem(getString(R.string.emoji_mine_tool_grid), getString(R.string.emoji_mine_tool_grid_desc), R.drawable.ic_filter, R.drawable.bg_tool_grid, R.color.primary_yellow, GridCropActivity::class.java)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding here stops the fragment, which can outlive its view, from keeping the
     * destroyed view hierarchy alive.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }

    /**
     * Reloading on every resume means that coming back from LoginActivity or another screen shows
     * the current login state.
     */
    override fun onResume() { super.onResume(); onPageReset() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        populateTools()
        setupMenus()
        setupMyEmojisEntry()
        observeViewModel()
    }

    override fun onPageReset() {
        viewModel.loadUserData()
    }

    // ── Observe ViewModel ──
    private fun observeViewModel() {
        // The observers are bound to viewLifecycleOwner, so they are removed with the view and
        // never touch a cleared binding. A true value shows the logout link and member tag and
        // swaps the avatar drawable. A false value hides both.
        viewModel.loginStatus.observe(viewLifecycleOwner) { isLogin ->
            binding.tvLogout.visibility = if (isLogin) View.VISIBLE else View.GONE
            binding.tvAvatar.setImageResource(
                if (isLogin) R.drawable.ic_user_default else R.drawable.ic_user)
            binding.tagMember.visibility = if (isLogin) View.VISIBLE else View.GONE
        }
        viewModel.profile.observe(viewLifecycleOwner) { nickname ->
            binding.tvNickname.text = nickname
        }
        // The stats string is shown in tvPhone.
        viewModel.stats.observe(viewLifecycleOwner) { statsText ->
            binding.tvPhone.text = statsText
        }
    }

    // ── Click listeners ──
    private fun setupClickListeners() {
        binding.tvNickname.setOnClickListener { onProfileClick() }
        binding.tvLogout.setOnClickListener { showLogoutDialog() }
    }

    private fun setupMyEmojisEntry() {
        binding.entryMyEmojis.setOnClickListener { openMyEmojis() }
    }

    // ── Actions ──
    private fun onProfileClick() {
        // This only sends the user to LoginActivity when ServiceInitializer reports no login. A
        // click while logged in does nothing.
        if (!ServiceInitializer.isLoggedIn()) startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    private fun openMyEmojis() {
        startActivity(Intent(requireContext(), MyEmojisActivity::class.java))
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.emoji_logout)
            .setMessage(R.string.emoji_logout_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure) { _, _ -> performLogout() }
            .show()
    }

    /**
     * After ServiceInitializer.logout() and the toast, onPageReset() reloads user data so the
     * loginStatus observer hides the logout link and member tag.
     */
    private fun performLogout() {
        ServiceInitializer.logout()
        Toast.makeText(requireContext(), R.string.emoji_logout_done, Toast.LENGTH_SHORT).show()
        onPageReset()
    }

    // ── Populate tools ──
    private fun populateTools() {
        val context = requireContext()
        // Clears any children already in the container so it holds only the rows generated below.
        binding.containerTools.removeAllViews()
        for (tool in toolItems) {
            // attachToRoot is false so the row gets the container's layout params without being
            // added yet. addView adds it after it is filled in.
            val row = LayoutInflater.from(context).inflate(R.layout.row_mine_tool, binding.containerTools, false)
            row.findViewById<ImageView>(R.id.ivIcon).apply {
                setImageResource(tool.iconRes)
                setBackgroundResource(tool.iconBg)
                setColorFilter(ContextCompat.getColor(context, tool.iconTint))
            }
            row.findViewById<TextView>(R.id.tvLabel).text = tool.label
            row.findViewById<TextView>(R.id.tvDesc).text = tool.desc
            // Each row captures its own ToolItem and the context resolved at build time.
            row.setOnClickListener { startTool(context, tool) }
            binding.containerTools.addView(row)
        }
    }

    private fun startTool(context: Context, tool: ToolItem) {
        startActivity(Intent(context, tool.target))
    }

    // ── Setup menus ──
    private fun setupMenus() {
        // This context is captured by the menu lambdas below and used when a row is clicked.
        val context = requireContext()
        binding.containerMenus.removeAllViews()
        val menus = listOf(
            MenuItem(getString(R.string.emoji_mine_menu_contact)) { startActivity(Intent(context, CustomerServiceActivity::class.java)) },
            MenuItem(getString(R.string.emoji_mine_menu_cache)) { Toast.makeText(context, R.string.emoji_mine_cache_done, Toast.LENGTH_SHORT).show() },
            MenuItem(getString(R.string.emoji_mine_menu_privacy)) { WebViewActivity.start(context, "https://legal.example/agreement/APP_ID/privacy", getString(R.string.emoji_mine_menu_privacy)) },
            MenuItem(getString(R.string.emoji_mine_menu_terms)) { WebViewActivity.start(context, "https://legal.example/agreement/APP_ID/user", getString(R.string.emoji_mine_menu_terms)) }
        )
        // One row is inflated per MenuItem, in list order, and clicking it runs that item's
        // action.
        for (item in menus) {
            val row = LayoutInflater.from(context).inflate(R.layout.row_mine_menu, binding.containerMenus, false)
            row.findViewById<TextView>(R.id.tvLabel).text = item.label
            row.setOnClickListener { item.action() }
            binding.containerMenus.addView(row)
        }
    }
}
