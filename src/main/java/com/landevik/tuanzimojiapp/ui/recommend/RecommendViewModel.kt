/*
 * Fetches the first page of up to 50 emoji categories through RetrofitFactory's API service. It
 * exposes the result, a loading flag and an error message as read-only LiveData. loadCategories
 * runs in viewModelScope, so the request is cancelled when the view model is cleared. Loading is
 * set true before the call and false in finally on every outcome.
 */
package com.landevik.tuanzimojiapp.ui.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.CategoryListRequest
import com.landevik.tuanzimojiapp.bean.EmojiCategory
import kotlinx.coroutines.launch

class RecommendViewModel : ViewModel() {

    /**
     * Starts as an empty list so new observers receive a value immediately.
     */
    private val _categories = MutableLiveData<List<EmojiCategory>>(emptyList())
    val categoriesData: LiveData<List<EmojiCategory>> = _categories

    private val _loading = MutableLiveData(false)
    val loadingData: LiveData<Boolean> = _loading

    /**
     * Null until a load fails; each new load clears it, so a recreated view does not show an old
     * error again.
     */
    private val _error = MutableLiveData<String?>(null)
    val errorData: LiveData<String?> = _error

    fun loadCategories() {
        // Each call launches its own coroutine, and overlapping calls run independently.
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            try {
                val api = RetrofitFactory.getApiService()
                val response = api.getCategoryList(CategoryListRequest(page = 1, pageSize = 50))
                if (response.isSucces) {
                    // A successful response with null data is shown as an empty list.
                    _categories.value = response.data ?: emptyList()
                } else {
                    // On failure the categories keep their previous value, and only the error
                    // message changes.
                    _error.value = response.message ?: "加载失败"
                }
            } catch (e: Exception) {
                // Catches network and parsing failures, and uses the fallback text when the
                // exception has no message.
                _error.value = e.message ?: "网络异常"
            } finally {
                _loading.value = false
            }
        }
    }
}
