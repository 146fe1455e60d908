package com.landevik.tuanzimojiapp.ui.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.bean.EmojiCategory
import com.landevik.tuanzimojiapp.databinding.ItemEmojiCollectionBinding

/** Category cards (cover, name, hot tag) for the Recommend grids; a tap hands the category to onClick. */
class CollectionAdapter(private val onClick: (EmojiCategory) -> Unit) :
    ListAdapter<EmojiCategory, CollectionAdapter.VH>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemEmojiCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val category = getItem(position)
        holder.binding.tvName.text = category.categoryName
        holder.binding.tagHot.visibility = if (category.isHot) View.VISIBLE else View.GONE
        Glide.with(holder.binding.ivCover).load(category.coverImage).centerCrop().into(holder.binding.ivCover)
        holder.binding.root.setOnClickListener { onClick(category) }
    }

    class VH(val binding: ItemEmojiCollectionBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<EmojiCategory>() {
        override fun areItemsTheSame(old: EmojiCategory, new: EmojiCategory) = old.id == new.id
        override fun areContentsTheSame(old: EmojiCategory, new: EmojiCategory) = old == new
    }
}
