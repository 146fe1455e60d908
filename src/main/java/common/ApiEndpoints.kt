package common

object ApiEndpoints {
    /** The API server's address; the system property api.base.url overrides it (read on each call). */
    fun baseUrl(): String = System.getProperty("api.base.url", "http://127.0.0.1:8080/")
}
