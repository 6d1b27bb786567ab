// Stand-in for the Facebook login SDK's com.facebook.login.LoginResult: what a stand-in sign-in returns.
package com.facebook.login;

import com.facebook.AccessToken;
import java.util.Collections;
import java.util.Set;

public final class LoginResult {
    private final AccessToken accessToken;
    private final Set<String> recentlyGrantedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = Collections.unmodifiableSet(recentlyGrantedPermissions);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * Unlike the Facebook SDK's LoginResult, this stub has no set of denied permissions, only the
     * granted ones.
     */
    public Set<String> getRecentlyGrantedPermissions() {
        return recentlyGrantedPermissions;
    }
}
