/*
 * Shows EmojiItem images in a RecyclerView, with one view-binding row per item. Each bind loads
 * the item's imageUrl through Glide, center-cropped into the row's image view, and passes a row
 * tap to the onItemClick callback from the constructor, which does nothing by default.
 */
package com.landevik.tuanzimojiapp.ui.featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.bean.EmojiItem
import com.landevik.tuanzimojiapp.databinding.ItemEmojiImageBinding

class FeaturedAdapter(private val onItemClick: (EmojiItem) -> Unit = {}) :
    RecyclerView.Adapter<FeaturedAdapter.VH>() {

    private val items = mutableListOf<EmojiItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemEmojiImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<EmojiItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        Glide.with(holder.binding.ivImage)
            .load(item.imageUrl)
            .centerCrop()
            .into(holder.binding.ivImage)
        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    inner class VH(val binding: ItemEmojiImageBinding) : RecyclerView.ViewHolder(binding.root)
}
