/*
 * Stand-in for the app's REST backend (not rebuilt): one MockWebServer whose dispatcher answers
 * from JSON files under stubs/backend/data/<METHOD>/<route template>.json, or from what a test
 * handed it, records every request, answers a write without data with
 * {"statusCode":200,"message":"ok"} and a read without data with a non-200 statusCode naming the
 * route (never HTTP 404, which the app treats as a missing page).
 */
package cardiac.live.backend

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.net.InetAddress
import java.security.KeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StubBackend(private val dataDir: File) : Dispatcher() {
    private val answers = ConcurrentHashMap<String, JSONObject>()
    private val requests = CopyOnWriteArrayList<JSONObject>()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val method = request.method
        val url = request.requestUrl
        val path = url.encodedPath().removePrefix("/")
        if (path.startsWith(CONTROL)) return control(request, path.removePrefix(CONTROL))
        requests.add(JSONObject().put("method", method).put("path", path).put("query", url.encodedQuery() ?: "")
            .put("body", request.body.readUtf8()).put("token", request.getHeader("token") ?: ""))
        if (request.getHeader("Upgrade") == "websocket") return socket(path)
        if (path.startsWith("h5/")) {
            return MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody("<html><body>$path</body></html>")
        }
        answers.entries.firstOrNull { it.key.substringBefore(' ') == method && matches(it.key.substringAfter(' '), path) }?.let {
            return MockResponse().setResponseCode(it.value.optInt("code", 200))
                .setHeader("Content-Type", "application/json;charset=UTF-8").setBody(it.value.getString("body"))
        }
        val body = find(method, path)
            ?: if (method == "GET") "{\"statusCode\":599,\"message\":\"stand-in: no data for $method /$path\"}"
            else "{\"statusCode\":200,\"message\":\"ok\"}"
        return MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body)
    }

    /** The app's sockets: texts it sends are recorded; a billing socket is told "200" to start billing. */
    private fun socket(path: String): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (path.contains("/billing/")) webSocket.send("200")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            requests.add(JSONObject().put("method", "SOCKET").put("path", path).put("query", "").put("body", text).put("token", ""))
        }
    })

    /** a data file whose route template matches the path */
    private fun find(method: String, path: String): String? {
        val root = File(dataDir, method)
        return root.walkTopDown().filter { it.isFile && it.name.endsWith(".json") }
            .firstOrNull { matches(it.relativeTo(root).path.removeSuffix(".json"), path) }?.readText()
    }

    private fun matches(template: String, path: String): Boolean =
        Regex(Regex.escape(template).replace(Regex("\\{[^}]*\\}"), "\\\\E[^/]+\\\\Q")).matches(path)

    private fun control(request: RecordedRequest, command: String): MockResponse {
        when (command) {
            "answer" -> {
                val json = JSONObject(request.body.readUtf8())
                answers[json.getString("method") + " " + json.getString("route")] = json
            }
            "reset" -> {
                answers.clear()
                requests.clear()
            }
            "requests" -> return MockResponse().setBody(JSONArray(requests).toString())
        }
        return MockResponse().setBody("{}")
    }

    companion object {
        const val PROPERTY = "cardiac.live.backend"
        private const val CONTROL = "__stand-in/"

        /**
         * Starts the stand-in on a free port, over TLS (the app's sockets are wss://) with a
         * certificate this JVM is told to trust, and points the app at it through the setting.
         */
        @JvmStatic
        fun start(dataDir: File = File("stubs/backend/data")): MockWebServer {
            val host = InetAddress.getByName("localhost")
            val certificate = HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost").addSubjectAlternativeName(host.canonicalHostName).build()
            val trustStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            trustStore.setCertificateEntry("stand-in", certificate.certificate())
            val trustFile = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
            trustFile.outputStream().use { trustStore.store(it, "stand-in".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", trustFile.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val server = MockWebServer()
            server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
            server.setDispatcher(StubBackend(dataDir))
            server.start(host, 0)
            System.setProperty(PROPERTY, server.url("/").toString())
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            start()
            println("stand-in backend at " + System.getProperty(PROPERTY))
        }
    }
}
