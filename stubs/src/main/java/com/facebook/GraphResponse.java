// Stand-in for the Facebook login SDK's com.facebook.GraphResponse: the answer to a stand-in Graph request.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The returned object, or null when the request had no access token. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** Why the request failed (it had no access token), or null when it returned an object. */
    public FacebookRequestError getError() {
        return jsonObject == null ? new FacebookRequestError("The request has no access token.") : null;
    }
}
