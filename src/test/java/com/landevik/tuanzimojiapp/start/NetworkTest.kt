package com.landevik.tuanzimojiapp.start

import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.CategoryListRequest
import com.landevik.tuanzimojiapp.bean.EmptyRequest
import com.landevik.tuanzimojiapp.bean.ItemListRequest
import com.landevik.tuanzimojiapp.bean.UserInfo
import common.ServiceInitializer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val api get() = RetrofitFactory.getApiService()

    @Before
    fun server() {
        StubServer.start()
        ServiceInitializer.logout()
    }

    @Test
    fun listsArePagedAndItemsFilteredByCategory() = runBlocking {
        val all = api.getCategoryList(CategoryListRequest(1, 100)).data!!
        val first = api.getCategoryList(CategoryListRequest(1, 2)).data!!
        val second = api.getCategoryList(CategoryListRequest(2, 2)).data!!
        assertEquals(all.take(4), first + second)
        val cat = all.last()
        val items = api.getItemList(ItemListRequest(cat.id, 1, 100)).data!!
        assertTrue(items.isNotEmpty())
        assertTrue(items.all { it.categoryId == cat.id && it.imageUrl.startsWith(StubServer.url) })
    }

    @Test
    fun viewAndDownloadCountsGrowOnTheServer() = runBlocking {
        val item = api.getItemList(ItemListRequest(api.getCategoryList(CategoryListRequest()).data!![0].id)).data!![0]
        val viewed = api.recordView(item.id, EmptyRequest()).data!!
        val downloaded = api.recordDownload(item.id, EmptyRequest()).data!!
        assertEquals(item.viewCount + 1, viewed.viewCount)
        assertEquals(item.downloadCount + 1, downloaded.downloadCount)
        assertEquals(404, api.recordView(999999, EmptyRequest()).code)
    }

    @Test
    fun theSavedTokenIsSentAndAnUnknownOneIsRefused() = runBlocking {
        val id = api.getItemList(ItemListRequest(api.getCategoryList(CategoryListRequest()).data!![0].id)).data!![0].id
        ServiceInitializer.saveSession("not-a-token", UserInfo(id = 1))
        assertEquals(401, api.recordView(id, EmptyRequest()).code)
        ServiceInitializer.logout()
        assertEquals(200, api.recordView(id, EmptyRequest()).code)
    }
}
