/*
 * Holds an API error as the error text, its description and an HTTP status. Gson fills the text
 * fields from an error body by their JSON names, and the constructors build placeholders that use
 * "error" for text that is missing.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("error")
    val error: String

    @SerializedName("error_description")
    val errorDescription: String
    /**
     * BaseCallback overwrites this with the HTTP status after parsing, or sets -1 for transport
     * failures.
     */
    var code: Int

    constructor(code: Int, errorDescription: String) {
        this.error = "error"
        this.errorDescription = errorDescription
        this.code = code
    }

    constructor(code: Int) {
        this.error = "error"
        this.errorDescription = "error"
        this.code = code
    }

    // Read by destructuring as (_, code, error, errorDescription).
    operator fun component1(): ErrorResponse = this
    operator fun component2(): Int = code
    operator fun component3(): String = error
    operator fun component4(): String = errorDescription
}
