package testutil

import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** Starts stubs/server/StubApiServer once per test JVM on a free port and points the app's api.base.url at it. */
object StubServer {
    private val log = File("target/stub-server.log")
    val url: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
            "stubs/server/StubApiServer.java", port.toString(), "stubs/server")
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val base = "http://127.0.0.1:$port/"
        repeat(100) {
            if (runCatching { (URL(base + "privacy.html").openConnection() as HttpURLConnection).responseCode }.isSuccess) return@lazy base
            Thread.sleep(200)
        }
        error("stub server did not start: ${log.readText()}")
    }

    fun start(): String = url.also { System.setProperty("api.base.url", it) }

    /** The last SMS code the server printed for this phone. */
    fun lastCode(phone: String): String? =
        Regex("SMS $phone code (\\d+)").findAll(log.readText()).lastOrNull()?.groupValues?.get(1)

    /** A raw POST to the server, for checking its counts. */
    fun post(path: String, json: String = "{}"): String {
        val c = URL(url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }
}
