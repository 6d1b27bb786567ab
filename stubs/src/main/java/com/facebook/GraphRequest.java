// Stand-in for the Facebook login SDK's com.facebook.GraphRequest: a "me" request answered with a fixed stand-in profile.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the "me" request. No Graph server is asked: executeAsync answers on the main thread with a
 * fixed profile for the signed-in stand-in user (null object when there is no access token).
 */
public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = accessToken == null ? null : profileOf(accessToken);
            if (callback != null) {
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private static JSONObject profileOf(AccessToken token) {
        try {
            return new JSONObject()
                    .put("id", token.getUserId())
                    .put("name", "Stand-in User")
                    .put("email", "stand-in.user@example.com")
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
