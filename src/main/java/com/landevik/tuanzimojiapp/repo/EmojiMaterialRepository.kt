/*
 * Loads the body and face material lists from the API at the same time and normalizes them. loadMaterials
 * starts two fetches on the IO dispatcher: MaterialRequest(1) for body and MaterialRequest(2) for
 * face. Each fetch is wrapped in runCatching, so a failure on one side leaves the other side's
 * list intact. Each successful response goes through parseMaterials, which turns any unrecognized
 * or malformed shape into an empty list. A failed request shows up only as the error message
 * string in MaterialResult.
 */
package com.landevik.tuanzimojiapp.repo

import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.MaterialData
import com.landevik.tuanzimojiapp.bean.MaterialListResponse
import com.landevik.tuanzimojiapp.bean.MaterialRequest
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object EmojiMaterialRepository {

    /**
     * An empty list with a null error means the request succeeded but parsing yielded nothing.
     */
    data class MaterialResult(
        val bodyMaterials: List<MaterialData>,
        val faceMaterials: List<MaterialData>,
        val bodyError: String?,
        val faceError: String?,
    )

    private val gson = Gson()

    suspend fun loadMaterials(): MaterialResult = withContext(Dispatchers.IO) {
        val api = RetrofitFactory.getApiService()
        coroutineScope {
            // Wrapping each async body in runCatching keeps one request's exception from
            // cancelling the sibling request through coroutineScope.
            val bodyDeferred = async {
                runCatching {
                    api.fetchMaterials(
                        MaterialRequest(1)
                    )
                }
            }
            val faceDeferred = async {
                runCatching {
                    api.fetchMaterials(
                        MaterialRequest(2)
                    )
                }
            }
            val bodyResult = bodyDeferred.await()
            val faceResult = faceDeferred.await()

            val bodyList =
                if (bodyResult.isSuccess) parseMaterials(bodyResult.getOrThrow()) else emptyList()
            val faceList =
                if (faceResult.isSuccess) parseMaterials(faceResult.getOrThrow()) else emptyList()

            MaterialResult(
                bodyMaterials = bodyList,
                faceMaterials = faceList,
                bodyError = bodyResult.exceptionOrNull()?.message,
                faceError = faceResult.exceptionOrNull()?.message,
            )
        }
    }

    /**
     * Returns an empty list instead of throwing for null, non-object or unrecognized input.
     */
    private fun parseMaterials(element: JsonElement?): List<MaterialData> {
        if (element == null || !element.isJsonObject) {
            return emptyList()
        }
        val obj = element.asJsonObject
        return try {
            // An empty "succ" response still falls through to the "code" format
            if (obj.has("succ") && obj.get("succ").asBoolean) {
                val data = gson.fromJson(element, MaterialListResponse::class.java).data
                if (data.isNotEmpty()) {
                    return data
                }
            }
            // A missing code becomes 0 and yields an empty list; a non-numeric code throws and is
            // caught below.
            val code = obj.get("code")?.asInt ?: 0
            when {
                code == 1 || code == 200 -> {
                    val dataElement = obj.get("data")
                    when {
                        // The payload is either a bare array, or an object whose own data field
                        // holds the list, as in {code:200,data:{data:[...]}}.
                        dataElement != null && dataElement.isJsonArray ->
                            gson.fromJson(dataElement, Array<MaterialData>::class.java)
                                ?.toList()
                                ?: emptyList()
                        dataElement != null && dataElement.isJsonObject ->
                            gson.fromJson(dataElement, MaterialListResponse::class.java)
                                .data
                                .takeIf { it.isNotEmpty() }
                                ?: emptyList()
                        else -> emptyList()
                    }
                }
                else -> emptyList()
            }
        } catch (ex: Exception) {
            emptyList()
        }
    }
}
