/*
 * Offers null-aware reads from org.json objects: a key that is absent or mapped to JSON null
 * yields null for objects and an empty string for strings.
 */
package app.api.model

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
open class JsonParser protected constructor() {
    init {
        Gson()
    }

    companion object {
        private val lazyInstance: Lazy<JsonParser> = lazy { JsonParser() }

        /**
         * optJSONObject also returns null when the value exists but is not an object.
         */
        fun optJsonObject(jsonObject: JSONObject, key: String): JSONObject? {
            return if (!jsonObject.isNull(key)) jsonObject.optJSONObject(key) else null
        }

        /**
         * Non-string values come back as their text form, so 5 becomes "5".
         */
        fun optString(jsonObject: JSONObject, key: String): String {
            return if (!jsonObject.isNull(key)) jsonObject.optString(key) else ""
        }
    }
}
