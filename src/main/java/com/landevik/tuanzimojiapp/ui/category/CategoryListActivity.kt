package com.landevik.tuanzimojiapp.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.CategoryListRequest
import com.landevik.tuanzimojiapp.bean.EmojiCategory
import com.landevik.tuanzimojiapp.bean.EmojiItem
import com.landevik.tuanzimojiapp.bean.EmptyRequest
import com.landevik.tuanzimojiapp.bean.ItemListRequest
import com.landevik.tuanzimojiapp.databinding.ActivityCategoryListBinding
import com.landevik.tuanzimojiapp.util.MediaStoreSaver
import com.landevik.tuanzimojiapp.util.PermissionHelper
import com.landevik.tuanzimojiapp.ui.featured.FeaturedAdapter
import common.PreviewDialog
import common.Refreshable
import common.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryListActivity : AppCompatActivity(), Refreshable {

    private lateinit var binding: ActivityCategoryListBinding
    private lateinit var adapter: FeaturedAdapter
    private var initialCategoryId: Int = 0
    private lateinit var categoryName: String
    private var selectedCategoryId: Int = 0
    private var categories: List<EmojiCategory> = emptyList()

    companion object {
        private const val EXTRA_CATEGORY_ID = "category_id"
        private const val EXTRA_CATEGORY_NAME = "category_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialCategoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME).orEmpty()
        selectedCategoryId = initialCategoryId
        binding.tvTitle.text = categoryName
        binding.btnBack.setOnClickListener { finish() }

        adapter = FeaturedAdapter(
            { item -> showPreview(item) }
        )
        binding.rv.layoutManager = GridLayoutManager(this, 3)
        binding.rv.adapter = adapter

        binding.refresh.setOnRefreshListener { loadEmojis(selectedCategoryId) }

        loadCategories()
    }

    private fun loadCategories() {
        lifecycleScope.launch {
            try {
                val response = RetrofitFactory.getApiService().getCategoryList(CategoryListRequest(1, 100))
                if (response.isSucces) {
                    categories = response.data ?: emptyList()
                    renderCategoryTabs()
                    loadEmojis(selectedCategoryId)
                } else {
                    Toast.makeText(this@CategoryListActivity, response.message ?: "加载失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@CategoryListActivity, e.message ?: "网络异常", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun renderCategoryTabs() {
        binding.tabContainer.removeAllViews()
        categories.forEach { category ->
            val tab = LayoutInflater.from(this)
                .inflate(R.layout.tab_category_item, binding.tabContainer, false) as TextView
            tab.text = category.categoryName
            tab.isSelected = category.id == selectedCategoryId
            tab.setOnClickListener {
                selectCategory(category.id, category.categoryName)
            }
            binding.tabContainer.addView(tab)
        }
    }

    private fun loadEmojis(categoryId: Int) {
        lifecycleScope.launch {
            try {
                val response = RetrofitFactory.getApiService().getItemList(ItemListRequest(categoryId, 1, 60))
                // An answer for a tab that is no longer selected is dropped.
                if (categoryId != selectedCategoryId) return@launch
                if (response.isSucces) {
                    adapter.setItems(response.data ?: emptyList())
                } else {
                    Toast.makeText(this@CategoryListActivity, response.message ?: "加载失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@CategoryListActivity, e.message ?: "网络异常", Toast.LENGTH_SHORT).show()
            } finally {
                binding.refresh.isRefreshing = false
            }
        }
    }

    private fun showPreview(item: EmojiItem) {
        lifecycleScope.launch {
            runCatching { RetrofitFactory.getApiService().recordView(item.id, EmptyRequest()) }
        }
        PreviewDialog(
            this,
            item,
            { selected ->
                PermissionHelper.requestStoragePermissionForSave(this) {
                    lifecycleScope.launch {
                        val uri = MediaStoreSaver.saveFromUrl(this@CategoryListActivity, selected.imageUrl)
                        Toast.makeText(
                            this@CategoryListActivity,
                            if (uri != null) R.string.emoji_image_save_success else R.string.emoji_image_save_fail,
                            Toast.LENGTH_SHORT
                        ).show()
                        if (uri != null) {
                            runCatching { RetrofitFactory.getApiService().recordDownload(selected.id, EmptyRequest()) }
                        }
                    }
                }
            },
            { selected ->
                lifecycleScope.launch {
                    try {
                        val bitmap = withContext(Dispatchers.IO) {
                            Glide.with(this@CategoryListActivity)
                                .asBitmap()
                                .load(selected.imageUrl)
                                .submit()
                                .get()
                        }
                        ShareHelper.shareBitmap(
                            this@CategoryListActivity,
                            bitmap,
                            "${selected.id}.png",
                            getString(R.string.emoji_share_chooser)
                        )
                    } catch (e: Exception) {
                        // Fall back to sharing the image URL when the bitmap cannot be loaded
                        ShareHelper.shareUrl(
                            this@CategoryListActivity,
                            selected.imageUrl,
                            getString(R.string.emoji_share_chooser)
                        )
                    }
                }
            }
        ).show()
    }

    private fun selectCategory(categoryId: Int, categoryName: String) {
        if (categoryId == selectedCategoryId) return
        selectedCategoryId = categoryId
        binding.tvTitle.text = categoryName
        for (index in 0 until binding.tabContainer.childCount) {
            val child = binding.tabContainer.getChildAt(index)
            if (child is TextView) {
                child.isSelected = child.text == categoryName
            }
        }
        binding.refresh.isRefreshing = true
        loadEmojis(categoryId)
    }

    override fun onPageReset() = Unit
}
