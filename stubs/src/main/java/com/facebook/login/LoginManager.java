// Stand-in for the Facebook login SDK's com.facebook.login.LoginManager: a sign-in that always succeeds with a stand-in token.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * No Facebook screen is shown. logInWithReadPermissions grants every permission asked for, makes
 * an AccessToken holding {@link #STAND_IN_TOKEN} the current one, and hands a LoginResult to the
 * callback registered through registerCallback, on the main thread, as the login activity's
 * result would.
 */
public final class LoginManager {
    /** The token every stand-in sign-in hands out; the stand-in API server accepts it. */
    public static final String STAND_IN_TOKEN = "facebook-stand-in-token";
    /** The Facebook user id of the stand-in user. */
    public static final String STAND_IN_USER_ID = "100000000000001";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The stand-in starts no login activity, so nothing comes back through the callback
        // manager: logInWithReadPermissions hands the result to this callback directly.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Set<String> granted = new LinkedHashSet<>();
        if (permissions != null) {
            granted.addAll(permissions);
        }
        AccessToken token = new AccessToken(STAND_IN_TOKEN, STAND_IN_USER_ID);
        AccessToken.setCurrentAccessToken(token);
        LoginResult result = new LoginResult(token, granted);
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> registered = callback;
            if (registered != null) {
                registered.onSuccess(result);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
