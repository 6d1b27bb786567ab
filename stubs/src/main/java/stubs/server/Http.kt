// Stand-in of the operator's REST API (not the real server): request parsing and reply building for ApiStandIn.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder

/** One request as the routes see it: method, path segments below the base path, query, form or JSON body. */
class Call(val raw: RecordedRequest, basePath: String) {
    val method: String = (raw.method ?: "GET").uppercase()
    val url: HttpUrl? = raw.requestUrl

    /** Path below the base path, without leading or trailing slash, e.g. "call_histories/2024-current". */
    val path: String
    val segments: List<String>

    /** The body read once as text; the recorded request keeps its own copy for takeRequest(). */
    val bodyText: String = try {
        raw.body.clone().readUtf8()
    } catch (e: Exception) {
        ""
    }

    private val form: Map<String, String> by lazy { parseForm() }
    private val json: JsonObject? by lazy { parseJson() }

    init {
        val full = url?.encodedPath() ?: (raw.path ?: "/").substringBefore('?')
        var p = full
        val base = "/" + basePath.trim('/')
        if (base != "/" && (p == base || p.startsWith("$base/"))) p = p.substring(base.length)
        path = p.trim('/')
        segments = if (path.isEmpty()) emptyList() else path.split('/').map { decode(it) }
    }

    fun query(name: String): String? = url?.queryParameter(name)

    fun header(name: String): String? = raw.getHeader(name)

    /** A field from a form body, or from a JSON body when the app sent JSON. */
    fun field(name: String): String? {
        form[name]?.let { return it }
        val el = json?.get(name) ?: return null
        return if (el.isJsonNull) null else if (el.isJsonPrimitive) el.asString else el.toString()
    }

    fun hasField(name: String): Boolean = form.containsKey(name) || (json?.has(name) == true)

    fun jsonBody(): JsonObject? = json

    private fun parseForm(): Map<String, String> {
        val text = bodyText.trim()
        if (text.isEmpty() || text.startsWith("{") || text.startsWith("[")) return emptyMap()
        val out = LinkedHashMap<String, String>()
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val i = pair.indexOf('=')
            val k = decode(if (i < 0) pair else pair.substring(0, i))
            val v = if (i < 0) "" else decode(pair.substring(i + 1))
            out[k] = v
        }
        return out
    }

    private fun parseJson(): JsonObject? {
        val text = bodyText.trim()
        if (!text.startsWith("{")) return null
        return try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        fun decode(s: String): String = try {
            URLDecoder.decode(s, "UTF-8")
        } catch (e: Exception) {
            s
        }
    }
}

/** Thrown by a route to answer with an error in the shape the app parses (ErrorResponse: error, error_description). */
class ApiError(val code: Int, val error: String, val description: String) : RuntimeException("$code $error: $description")

object Replies {
    val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    private const val JSON_TYPE = "application/json; charset=utf-8"

    fun json(body: JsonElement, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code)
            .setHeader("Content-Type", JSON_TYPE)
            .setBody(gson.toJson(body))

    fun noContent(): MockResponse = MockResponse().setResponseCode(204)

    fun error(code: Int, error: String, description: String): MockResponse {
        val o = JsonObject()
        o.addProperty("error", error)
        o.addProperty("error_description", description)
        return json(o, code)
    }

    fun rawError(code: Int, body: String?): MockResponse {
        val r = MockResponse().setResponseCode(code)
        if (body != null) r.setHeader("Content-Type", JSON_TYPE).setBody(body)
        return r
    }

    fun bytes(bytes: ByteArray, contentType: String): MockResponse {
        val buffer = okio.Buffer().write(bytes)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", contentType).setBody(buffer)
    }

    fun text(text: String, contentType: String, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", contentType).setBody(text)

    fun redirect(location: String): MockResponse =
        MockResponse().setResponseCode(302).setHeader("Location", location)
            .setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><body><a href=\"$location\">Continue</a></body></html>")
}
