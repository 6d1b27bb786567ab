/*
 * Holds one HTTP request that cannot be changed after construction: its method, its URL, an
 * optional body and the Model class the response should become.
 */
package co.solvilix.android.api

import co.solvilix.android.models.Model
import okhttp3.HttpUrl
import okhttp3.RequestBody

open class g_2<T : Model> {
    private val a: String
    private val b: HttpUrl
    private val c: RequestBody?
    private val d: Class<T>

    constructor(method: String, url: HttpUrl, body: RequestBody?, responseType: Class<T>) {
        this.a = method
        this.b = url
        this.c = body
        this.d = responseType
    }

    /**
     * The accessor letters do not match the field letters: b() returns the body, c() returns the
     * response class and d() returns the URL.
     */
    fun a(): String = a

    fun b(): RequestBody? = c

    fun c(): Class<T> = d

    fun d(): HttpUrl = b
}
