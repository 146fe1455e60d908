/*
 * Shows a fixed list of four creative tools as rows and opens the matching activity when a row is
 * tapped. A lazily built list of ToolItem entries holds each tool's text, icon styling and target
 * activity class. Once the view exists, each entry is inflated into a row inside the binding's
 * tool container. The binding lives only between view creation and view destruction, while the
 * tool list is built on first use and kept for the fragment's lifetime.
 */
package com.landevik.tuanzimojiapp.ui.creative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.databinding.FragmentCreativeBinding
import com.landevik.tuanzimojiapp.ui.create.CreateActivity
import com.landevik.tuanzimojiapp.ui.crop.ImageCropActivity
import com.landevik.tuanzimojiapp.ui.grid.GridCropActivity
import com.landevik.tuanzimojiapp.ui.longimage.LongImageActivity
import common.Refreshable

class CreativeToolsFragment : Fragment(), Refreshable {

    /**
     * One tool row: label and desc are already-resolved strings, the three Int fields are resource
     * ids, and target is the activity class launched on tap.
     */
    private data class ToolItem(
        val label: String,
        val desc: String,
        val iconRes: Int,
        val iconBg: Int,
        val iconTint: Int,
        val target: Class<*>
    )

    /**
     * Built on first access, which happens in populateTools while the fragment is attached, since
     * getString needs a context; the strings are then cached, so later view recreations reuse
     * them.
     */
    private val toolItems: List<ToolItem> by lazy {
        listOf(
            ToolItem(
                getString(R.string.emoji_mine_tool_long),
                getString(R.string.emoji_mine_tool_long_desc),
                R.drawable.ic_image, R.drawable.bg_tool_long, R.color.primary_yellow,
                LongImageActivity::class.java
            ),
            ToolItem(
                getString(R.string.emoji_mine_tool_crop),
                getString(R.string.emoji_mine_tool_crop_desc),
                R.drawable.ic_create, R.drawable.bg_tool_crop, R.color.accent_orange,
                ImageCropActivity::class.java
            ),
            ToolItem(
                getString(R.string.emoji_mine_tool_create),
                getString(R.string.emoji_mine_tool_create_desc),
                R.drawable.ic_star, R.drawable.bg_tool_create, R.color.secondary_yellow,
                CreateActivity::class.java
            ),
            ToolItem(
                getString(R.string.emoji_mine_tool_grid),
                getString(R.string.emoji_mine_tool_grid_desc),
                R.drawable.ic_filter, R.drawable.bg_tool_grid, R.color.primary_yellow,
                GridCropActivity::class.java
            )
        )
    }

    private var binding: FragmentCreativeBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; using it outside that
     * window throws.
     */
    private val b get() = binding!!

    /**
     * Required by Refreshable; this fragment has nothing to reset.
     */
    override fun onPageReset() {
        // 空实现
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreativeBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are built only after the binding exists, because populateTools reads the container
        // through b.
        populateTools()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed view hierarchy; a later
        // onCreateView inflates a new one.
        binding = null
    }

    private fun populateTools() {
        val ctx = requireContext()
        // Cleared first so that a repeat call still leaves four rows instead of eight.
        b.containerTools.removeAllViews()

        // Each row is inflated with the container as parent for layout params but attachToRoot
        // false, then added explicitly at the end of the loop.
        toolItems.forEach { tool ->
            val row = LayoutInflater.from(ctx).inflate(
                R.layout.row_mine_tool, b.containerTools, false
            )

            row.findViewById<ImageView>(R.id.ivIcon).apply {
                setImageResource(tool.iconRes)
                setBackgroundResource(tool.iconBg)
                // iconTint is a color resource id, so it is resolved to a color value before
                // tinting the icon.
                setColorFilter(ContextCompat.getColor(ctx, tool.iconTint))
            }
            row.findViewById<TextView>(R.id.tvLabel).text = tool.label
            row.findViewById<TextView>(R.id.tvDesc).text = tool.desc

            row.setOnClickListener {
                launchTool(ctx, tool, it)
            }

            b.containerTools.addView(row)
        }
    }

    private fun launchTool(ctx: Context, tool: ToolItem, view: View) {
        // Explicit intent to the tool's target class with no extras; ctx is the context captured
        // when the rows were built.
        startActivity(Intent(ctx, tool.target))
    }
}
