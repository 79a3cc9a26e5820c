package cardiac.live.backend

import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.net.HttpURLConnection
import java.net.URL

/**
 * The test side of the stand-in backend. The server runs once per test JVM, outside Robolectric's
 * sandboxes (see Listener), so tests reach it over HTTP: hand it data, read what the app sent.
 */
object StandIn {
    /** Answers method + route template (e.g. "appapi/banner/list/{type}") with json (and an HTTP code) until reset. */
    fun answer(method: String, route: String, json: String, code: Int = 200) {
        call("answer", JSONObject().put("method", method).put("route", route).put("body", json).put("code", code).toString())
    }

    /** Requests the app sent since the last reset: method, path, query, body, token. */
    fun requests(): List<JSONObject> {
        val array = JSONArray(call("requests", null))
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    fun reset() {
        call("reset", "")
    }

    private fun call(command: String, body: String?): String {
        val base = System.getProperty(StubBackend.PROPERTY) ?: error("stand-in backend not started")
        val connection = URL(base + "__stand-in/" + command).openConnection() as HttpURLConnection
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** Registered with surefire: starts the stand-in before the first test, so before any app starts. */
    class Listener : RunListener() {
        override fun testRunStarted(description: Description?) {
            if (System.getProperty(StubBackend.PROPERTY) == null) {
                StubBackend.start()
            }
        }
    }
}
