package testutil

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs stubs/server/StubApiServer on the port of api.base.url, which the build sets for the test JVM before the
 * app builds its Retrofit client; stop() takes it down for the error paths, start() brings it back.
 */
object StubServer {
    private val log = File("target/stub-server.log").also { it.parentFile.mkdirs() }
    val url: String = System.getProperty("api.base.url") ?: "http://127.0.0.1:8080/"

    /** Robolectric loads this object once per sandbox, so the server is looked for among the JVM's children. */
    private fun running() =
        ProcessHandle.current().children().filter { "StubApiServer" in it.info().commandLine().orElse("") }

    fun start(): String {
        if (running().findAny().isPresent) return url
        val port = URL(url).port.toString()
        ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
            "stubs/server/StubApiServer.java", port, "stubs/server")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start()
            .also { p -> Runtime.getRuntime().addShutdownHook(Thread { p.destroy() }) }
        repeat(150) {
            if (runCatching { (URL(url + "privacy.html").openConnection() as HttpURLConnection).responseCode }.isSuccess) return url
            Thread.sleep(200)
        }
        error("stub server did not start: ${log.readText()}")
    }

    fun stop() = running().forEach { it.destroy(); it.onExit().join() }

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
