/*
 * Shows FeaturedViewModel sections as one flat column, where each category name is a header row
 * followed by that category's emoji image rows. submitSections flattens the sections into one list
 * of Strings and EmojiItems. The type of each element alone picks the view type, layout and
 * holder. Item rows load their image with Glide and report taps to onItemClick.
 */
package com.landevik.tuanzimojiapp.ui.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.bean.EmojiItem

/**
 * 单列表情包图像列表适配器
 */
class SingleColumnAdapter(
    private val onItemClick: (EmojiItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<Any> = mutableListOf()

    fun submitSections(sections: List<FeaturedViewModel.EmojiSection>) {
        // The whole list is rebuilt each time. For sections Cats [a, b] and Dogs [c] it becomes
        // Cats, a, b, Dogs, c: five rows with view types 0, 1, 1, 0, 1.
        items.clear()
        sections.forEach { section ->
            items.add(section.categoryName)
            items.addAll(section.items)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji_section_header, parent, false)
            HeaderVh(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji_single, parent, false)
            ItemVh(view)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType, since a HeaderVh is only created for String positions
        // and an ItemVh for every other position.
        when (holder) {
            is HeaderVh -> holder.bindTitle(items[position] as String)
            is ItemVh -> holder.bindItem(items[position] as EmojiItem, onItemClick)
        }
    }

    class HeaderVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindTitle(name: String) { itemView.findViewById<TextView>(R.id.tvSectionTitle).text = name }
    }

    class ItemVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(item: EmojiItem, onClick: (EmojiItem) -> Unit) {
            Glide.with(itemView).load(item.imageUrl).centerCrop().into(itemView.findViewById<ImageView>(R.id.ivImage))
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
