// Stand-in of the operator's REST API (not the real server): an in-process replacement on OkHttp's MockWebServer.
package stubs.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit

/**
 * A small working replacement of the operator's REST API for tests and the README's run. It keeps one
 * subscriber's state in memory ([state], built from stubs/seed.json or a given seed) and answers each
 * endpoint the app's Retrofit interface (app.api.model.ApiService) declares from that state; writes
 * change it. Errors come in the shape the app parses: `{"error": …, "error_description": …}`.
 *
 * ```
 * val api = ApiStandIn()
 * val baseUrl = api.start()          // e.g. http://127.0.0.1:41234/
 * api.failNext("GET", "dashboard", 500)
 * val recorded = api.takeRequest()   // MockWebServer keeps every request
 * api.shutdown()
 * ```
 *
 * Requests need `Authorization: <token_type> <access_token>` with a token from POST oauth/token, except
 * the preflight check, oauth/token, oauth/revoke, passwords and the files the stand-in links to (invoice
 * and receipt PDFs, QR pictures, the LINE Pay and bank pages).
 */
class ApiStandIn @JvmOverloads constructor(
    seedJson: String = StandInState.defaultSeed(),
    /** Path the app's base URL ends with; requests are matched below it. */
    private val basePath: String = "/",
) {
    val server = MockWebServer()
    val state = StandInState(seedJson)
    private val routes = Routes(state)

    private class Failure(val method: String?, val pathPrefix: String, val code: Int, val body: String?, var times: Int)

    private val failures = ArrayList<Failure>()

    /** Every request the stand-in answered, as "METHOD /path -> code", in order. */
    val log: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** When false every request is answered without checking the access token. */
    @Volatile
    var requireAuth: Boolean = true

    init {
        quietLogger.level = java.util.logging.Level.WARNING
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        })
    }

    /** Starts on a free local port and returns the base URL the app should use (ends with "/"). */
    @JvmOverloads
    fun start(port: Int = 0): String {
        server.start(port)
        val url = server.url(basePath.trim('/').let { if (it.isEmpty()) "/" else "/$it/" }).toString()
        state.baseUrl = url
        return url
    }

    /** The base URL once started. */
    val baseUrl: String get() = state.baseUrl

    fun shutdown() {
        try {
            server.shutdown()
        } catch (e: Exception) {
            // already stopped
        }
    }

    /**
     * The next [times] requests whose method is [method] (any method when null or "*") and whose path
     * below the base starts with [pathPrefix] (with or without a leading "/") are answered with [code] and
     * [errorJson], or with the app's error shape built from [error] and [description] when [errorJson] is null.
     */
    @JvmOverloads
    fun failNext(
        method: String?,
        pathPrefix: String,
        code: Int,
        errorJson: String? = null,
        times: Int = 1,
        error: String = "error",
        description: String = "The stand-in server was told to fail this request.",
    ) {
        val body = errorJson ?: Replies.gson.toJson(jsonObj("error" to error, "error_description" to description))
        synchronized(failures) {
            failures.add(Failure(method?.uppercase()?.takeIf { it != "*" }, pathPrefix.trim('/'), code, body, times))
        }
    }

    /** Forgets failures set with [failNext] that have not happened yet. */
    fun clearFailures() = synchronized(failures) { failures.clear() }

    /** The next recorded request, waiting up to [seconds]; null when none came. */
    @JvmOverloads
    fun takeRequest(seconds: Long = 5): RecordedRequest? = server.takeRequest(seconds, TimeUnit.SECONDS)

    /** "METHOD path" of every endpoint, for documentation. */
    fun endpoints(): List<String> = routes.describe() + "ANY preflight…  (no token; any path that starts with \"preflight\")"

    private fun takeFailure(call: Call): Failure? = synchronized(failures) {
        val f = failures.firstOrNull { (it.method == null || it.method == call.method) && call.path.startsWith(it.pathPrefix) }
            ?: return null
        if (--f.times <= 0) failures.remove(f)
        f
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val call = Call(request, basePath)
        val response = try {
            answer(call)
        } catch (e: ApiError) {
            Replies.error(e.code, e.error, e.description)
        } catch (e: Exception) {
            Replies.error(500, "server_error", "The stand-in server failed: ${e.javaClass.simpleName}: ${e.message}")
        }
        log.add("${call.method} /${call.path} -> ${response.status.substringAfter(' ').substringBefore(' ')}")
        return response
    }

    private fun answer(call: Call): MockResponse {
        takeFailure(call)?.let { return Replies.rawError(it.code, it.body) }
        synchronized(state.lock) {
            if (call.segments.firstOrNull()?.startsWith("preflight") == true) return routes.preflight(call)
            val found = routes.find(call)
                ?: throw ApiError(404, "not_found", "The stand-in server has no endpoint ${call.method} /${call.path}.")
            val (route, params) = found
            if (route.auth && requireAuth) {
                val header = call.header("Authorization")?.trim() ?: ""
                val token = header.substringAfter(' ', "").trim().ifEmpty { null }
                if (header.isEmpty() || token == null) throw ApiError(401, "unauthorized", "Sign in first: the access token is missing.")
                if (!state.isTokenValid(token)) throw ApiError(401, "invalid_token", "The access token is invalid, expired or revoked.")
            }
            return route.handler(call, params)
        }
    }

    private companion object {
        /** MockWebServer logs every request at INFO; the stand-in keeps its own [log] instead. Held here so the level sticks. */
        val quietLogger: java.util.logging.Logger = java.util.logging.Logger.getLogger(MockWebServer::class.java.name)
    }
}
