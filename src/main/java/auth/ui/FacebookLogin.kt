/*
 * Wraps the Facebook SDK's LoginManager to log in, log out and register a login callback, and
 * fetches the signed-in user's profile with a Graph "me" request. requestProfile reads a
 * LoginResult and the SDK's current access token, then reports either a parsed FacebookCrate or an
 * exception through the Listener.
 */
package auth.ui

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.gartavik.android.authentication.signin.FacebookCrate
import com.gartavik.android.authentication.signin.FacebookCrateParser
import org.json.JSONException

object FacebookLogin {

    fun logOut() {
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    interface Listener<T> {
        fun onSuccess(data: T)
        fun onError(exception: Exception?)
    }

    fun requestProfile(loginResult: LoginResult?, listener: Listener<FacebookCrate>) {

        // A null result or a missing email grant makes this false, so the listener gets an error
        // without any network request.
        if (loginResult?.recentlyGrantedPermissions?.contains("email") == true) {
            val request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken()
            ) { `object`, response ->

                val error = response?.error
                try {
                    // The parser gives null for a missing object.
                    val crate = if (error == null) FacebookCrateParser.parseFacebookProfile(`object`) else null
                    if (crate != null) {
                        listener.onSuccess(crate)
                    } else {
                        // The Graph error's exception is preferred; a parse that returned null
                        // with no Graph error gets the generic message.
                        listener.onError(error?.exception ?: Exception("Profile request failed."))
                    }
                } catch (exception: JSONException) {
                    AnalyticsTracker.logException(exception)
                    listener.onError(exception)
                }

            }
            val parameters = Bundle()
            // Asks for id, name, email, gender, birthday and the large profile picture.
            parameters.putString("fields", "id,name,email,gender, birthday, picture.type(large)")
            request.parameters = parameters
            // The listener runs later from the request callback, not before this returns.
            request.executeAsync()
        } else {
            listener.onError(Exception("Email permission is required."))
        }
    }

    fun logIn(fragment: Fragment?, permissions: Collection<String>) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, permissions);
    }

    fun registerCallback(
        callbackManager: CallbackManager?,
        callback: FacebookCallback<LoginResult>?
    ) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);

    }
}
