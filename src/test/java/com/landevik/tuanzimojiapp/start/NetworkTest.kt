/*
 * Checks that the app's Retrofit client sends the saved session token and that the stub server
 * refuses a token it never issued. setUp starts the server and logs out, so no session from an
 * earlier test is sent. The test first finds a real item id through the category and item lists.
 * It then records a view with a made-up token, expecting code 401, and again with no session,
 * expecting 200.
 */
package com.landevik.tuanzimojiapp.start

import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.CategoryListRequest
import com.landevik.tuanzimojiapp.bean.EmptyRequest
import com.landevik.tuanzimojiapp.bean.ItemListRequest
import com.landevik.tuanzimojiapp.bean.UserInfo
import common.ServiceInitializer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
    fun theSavedTokenIsSentAndAnUnknownOneIsRefused() = runBlocking {
        val id = api.getItemList(ItemListRequest(api.getCategoryList(CategoryListRequest()).data!![0].id)).data!![0].id
        ServiceInitializer.saveSession("not-a-token", UserInfo(id = 1))
        assertEquals(401, api.recordView(id, EmptyRequest()).code)
        ServiceInitializer.logout()
        assertEquals(200, api.recordView(id, EmptyRequest()).code)
    }
}
