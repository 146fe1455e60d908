/*
 * Loads featured emoji content one section at a time: the first call fetches the category list and
 * the first category's items, and each later call appends one more category. Categories sit in a
 * private list, and currentIndex points at the one last requested. Each successful item fetch
 * appends an EmojiSection to sectionsState. loadCategories must run before loadMore, since
 * loadMore only walks categories that were already fetched.
 */
package com.landevik.tuanzimojiapp.ui.featured

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.CategoryListRequest
import com.landevik.tuanzimojiapp.bean.EmojiCategory
import com.landevik.tuanzimojiapp.bean.EmojiItem
import com.landevik.tuanzimojiapp.bean.ItemListRequest
import kotlinx.coroutines.launch

/**
 * 推荐表情包列表数据模型
 */
class FeaturedViewModel : ViewModel() {
    data class EmojiSection(val categoryId: Int, val categoryName: String, val items: List<EmojiItem>)

    private val sectionsMutable = MutableLiveData<List<EmojiSection>>(emptyList())
    val sectionsState: LiveData<List<EmojiSection>> = sectionsMutable

    private val loadingMutable = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loadingMutable

    private val errorMutable = MutableLiveData<String?>(null)
    val errorState: LiveData<String?> = errorMutable

    private val categories = mutableListOf<EmojiCategory>()
    /**
     * Index into categories of the latest section requested. Only loadMore advances it, and
     * loadCategories resets it to 0.
     */
    private var currentIndex = 0

    /**
     * 首屏加载：拉取所有分类，并加载第一个分类下的表情列表
     */
    fun loadCategories() {
        viewModelScope.launch {
            loadingMutable.value = true
            errorMutable.value = null
            try {
                // reset state
                categories.clear()
                currentIndex = 0
                sectionsMutable.value = emptyList()
                val resp = RetrofitFactory.getApiService().getCategoryList(CategoryListRequest(page = 1, pageSize = 100))
                if (resp.isSucces()) {
                    // The server order is reversed before use, so for categories [A, B, C] the
                    // first section shown is C, then B, then A.
                    val list = (resp.data ?: emptyList()).asReversed()
                    if (list.isNotEmpty()) {
                        categories.addAll(list)
                        // This call runs inline, so loading stays true until the first category's
                        // items have also been fetched or have failed.
                        loadCurrentCategory()
                    } else {
                        sectionsMutable.value = emptyList()
                    }
                } else {
                    errorMutable.value = resp.message ?: "加载分类失败"
                }
            } catch (e: Exception) {
                errorMutable.value = e.message ?: "网络异常"
            } finally {
                loadingMutable.value = false
            }
        }
    }

    private suspend fun loadCurrentCategory() {
        if (currentIndex >= categories.size) return
        val cat = categories[currentIndex]
        try {
            val itemsResp = RetrofitFactory.getApiService().getItemList(ItemListRequest(categoryId = cat.id, page = 1, pageSize = 50))
            if (itemsResp.isSucces()) {
                val items = itemsResp.data ?: emptyList()
                // The current sections are copied and then appended to, so observers receive a new
                // list instead of a changed one.
                val current = sectionsMutable.value?.toMutableList() ?: mutableListOf()
                current.add(EmojiSection(categoryId = cat.id, categoryName = cat.categoryName, items = items))
                sectionsMutable.value = current
            }
        } catch (e: Exception) {
            errorMutable.value = e.message ?: "网络异常"
        }
    }

    /**
     * 触底加载更多分类
     */
    fun loadMore() {
        currentIndex += 1
        // Once past the last category, the index still grows but nothing is fetched.
        if (currentIndex >= categories.size) return
        viewModelScope.launch { loadCurrentCategory() }
    }

    fun clearError() { errorMutable.value = null }
}
