/*
 * Holds an optional direct and an optional indirect outcome body and writes them into one JSON
 * object under the "direct" and "indirect" keys. Its setters return the same instance, so a source
 * can be configured in one chained expression.
 */
package outcome

import org.json.JSONException
import org.json.JSONObject

class OutcomeSource(directBody: OutcomeBody?, indirectBody: OutcomeBody?) {

    var directBody: OutcomeBody? = null
        private set
    var indirectBody: OutcomeBody? = null
        private set

    init {
        this.directBody = directBody
        this.indirectBody = indirectBody
    }

    /**
     * Returns this instance, so setDirectBody(a).setIndirectBody(b) sets both bodies in one
     * expression.
     */
    fun setDirectBody(directBody: OutcomeBody?): OutcomeSource {
        this.directBody = directBody

        return this
    }

    fun setIndirectBody(indirectBody: OutcomeBody?): OutcomeSource {
        this.indirectBody = indirectBody

        return this
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        // A null body leaves its key out entirely, so a source with both bodies null produces an
        // empty JSON object.
        if (directBody != null) {
            json.put("direct", directBody!!.toJson())
        }
        if (indirectBody != null) {
            json.put("indirect", indirectBody!!.toJson())
        }

        return json
    }

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'.toString()
    }

}
