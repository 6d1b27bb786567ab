// Stand-in of the operator's API (not the real server): small Gson tree helpers for ApiStandIn's state and replies.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun JsonObject.str(key: String): String? {
    val e = get(key) ?: return null
    return if (e.isJsonNull) null else if (e.isJsonPrimitive) e.asString else e.toString()
}

internal fun JsonObject.long(key: String, default: Long = 0L): Long {
    val e = get(key) ?: return default
    return if (e.isJsonPrimitive && e.asJsonPrimitive.isNumber) e.asLong
    else if (e.isJsonPrimitive) e.asString.toLongOrNull() ?: default else default
}

internal fun JsonObject.longOrNull(key: String): Long? {
    val e = get(key) ?: return null
    return if (e.isJsonPrimitive && e.asJsonPrimitive.isNumber) e.asLong
    else if (e.isJsonPrimitive) e.asString.toLongOrNull() else null
}

internal fun JsonObject.int(key: String, default: Int = 0): Int = long(key, default.toLong()).toInt()

internal fun JsonObject.bool(key: String, default: Boolean = false): Boolean {
    val e = get(key) ?: return default
    return if (e.isJsonPrimitive && e.asJsonPrimitive.isBoolean) e.asBoolean
    else if (e.isJsonPrimitive) e.asString.equals("true", true) else default
}

internal fun JsonObject.obj(key: String): JsonObject? {
    val e = get(key) ?: return null
    return if (e.isJsonObject) e.asJsonObject else null
}

internal fun JsonObject.arr(key: String): JsonArray {
    val e = get(key) ?: return JsonArray()
    return if (e.isJsonArray) e.asJsonArray else JsonArray()
}

internal fun JsonArray.objects(): MutableList<JsonObject> =
    filter { it.isJsonObject }.map { it.asJsonObject }.toMutableList()

internal fun JsonObject.put(key: String, value: Any?): JsonObject {
    add(key, toJson(value))
    return this
}

internal fun jsonObj(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    for ((k, v) in pairs) o.add(k, toJson(v))
    return o
}

internal fun jsonArr(items: Iterable<Any?>): JsonArray {
    val a = JsonArray()
    for (i in items) a.add(toJson(i))
    return a
}

internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Char -> JsonPrimitive(value)
    is Map<*, *> -> {
        val o = JsonObject()
        for ((k, v) in value) o.add(k.toString(), toJson(v))
        o
    }
    is Iterable<*> -> jsonArr(value)
    is Array<*> -> jsonArr(value.asIterable())
    else -> JsonPrimitive(value.toString())
}

/** Deep copy, so replies never hand out the state's own objects. */
internal fun JsonObject.copy(): JsonObject = deepCopy()
