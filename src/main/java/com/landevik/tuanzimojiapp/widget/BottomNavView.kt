/*
 * A horizontal row of four equal-width TextView tabs built in code, where each tab's list index is
 * its tab number. A tap first restyles the tabs through setSelectedTab, then reports the index to
 * the listener given to setOnTabSelected. Calling setSelectedTab directly, as init does for tab 0,
 * changes only the look and never calls the listener.
 */
package com.landevik.tuanzimojiapp.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.landevik.tuanzimojiapp.R

/** Bottom bar with four labelled tabs; the selected one is drawn bold in the accent colour. */
class BottomNavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tabs: List<TextView>
    private var onTabSelected: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // The order fixes the indices: 0 recommend, 1 featured, 2 creative, 3 mine.
        val labels = listOf(R.string.start_tab_recommend, R.string.start_tab_featured, R.string.start_tab_creative, R.string.start_tab_mine)
        val pad = (12 * resources.displayMetrics.density).toInt()
        tabs = labels.mapIndexed { index, label ->
            TextView(context).apply {
                setText(label)
                gravity = Gravity.CENTER
                setPadding(0, pad, 0, pad)
                setOnClickListener {
                    setSelectedTab(index)
                    onTabSelected?.invoke(index)
                }
            }.also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        }
        setSelectedTab(0)
    }

    fun setSelectedTab(index: Int) {
        val accent = ContextCompat.getColor(context, R.color.primary_yellow)
        tabs.forEachIndexed { i, tab ->
            tab.isSelected = i == index
            tab.setTextColor(if (i == index) accent else Color.GRAY)
            tab.typeface = if (i == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    fun setOnTabSelected(listener: (Int) -> Unit) {
        onTabSelected = listener
    }
}
