/*
 * Builds a FacebookCrate from a Facebook profile JSON object using JsonParser's optString and
 * optJsonObject helpers. When the first or last name comes back empty, it is filled from the
 * space-separated parts of the full name. An empty email is replaced by one built from the id, and
 * the picture URL is read from picture.data.url only when both nested objects exist. The two token
 * helpers share one split routine and differ only in the index they take.
 */
package com.gartavik.android.authentication.signin

import app.api.model.JsonParser
import org.json.JSONException
import org.json.JSONObject

object FacebookCrateParser : JsonParser() {
    // First space-separated part of the input, or the input itself.
    private fun firstToken(input: String?): String? {
        input?.let {
            if (!it.isEmpty()) {
                // A limit of 0 keeps every part; "Ana Maria Lopez" gives first token "Ana" and
                // second token "Maria", while "Cher" has no second part, so secondToken falls back
                // to the whole "Cher".
                val tokens: Array<String> = Regex(" ").split(it, 0).toTypedArray()
                return tokens.getOrNull(0) ?: input
            }
        }
        return input
    }

    // Second space-separated part of the input, or the input itself.
    private fun secondToken(input: String?): String? {
        input?.let {
            if (!it.isEmpty()) {
                val tokens: Array<String> = Regex(" ").split(it, 0).toTypedArray()
                return tokens.getOrNull(1) ?: input
            }
        }
        return input
    }

    @Throws(JSONException::class)
    fun parseFacebookProfile(jsonObject: JSONObject?): FacebookCrate? {
        val facebookProfile = FacebookCrate()
        // A null object yields null rather than a crate of defaults.
        if (jsonObject == null) {
            return null
        }
        JsonParser.run {
            facebookProfile.name = optString(jsonObject, "name")
            facebookProfile.email = optString(jsonObject, "email")
            facebookProfile.first_name = optString(jsonObject, "first_name")
            facebookProfile.last_name = optString(jsonObject, "last_name")
            facebookProfile.id = optString(jsonObject, "id")
            facebookProfile.gender = optString(jsonObject, "gender")
            // The fallbacks fire only on an empty string; a null first_name, last_name or name
            // skips them.
            if (facebookProfile.first_name?.isEmpty() == true && facebookProfile.name?.isNotEmpty() == true) {
                facebookProfile.first_name = firstToken(facebookProfile.name)
            }
            if (facebookProfile.last_name?.isEmpty() == true && facebookProfile.name?.isNotEmpty() == true) {
                facebookProfile.last_name = secondToken(facebookProfile.name)
            }
            // The replacement address is the id followed by a fixed domain suffix.
            if (facebookProfile.email?.isEmpty() == true) {
                facebookProfile.email = "${facebookProfile.id}@facebook.com"
            }
            // If picture or data is absent, profile_url keeps its "N/A" default.
            val pictureJson: JSONObject? = optJsonObject(jsonObject, "picture")
            pictureJson?.run {
                val dataJson: JSONObject? = optJsonObject(this, "data")
                dataJson?.let {
                    facebookProfile.profile_url = optString(it, "url")
                }
            }
        }
        return facebookProfile
    }
}
