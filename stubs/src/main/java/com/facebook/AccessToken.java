// Stand-in for the Facebook login SDK's com.facebook.AccessToken: the token a stand-in sign-in hands out.
package com.facebook;

/**
 * The access token of a signed-in Facebook user. The stand-in keeps one current token in memory;
 * LoginManager sets it on sign-in and clears it on logOut.
 */
public final class AccessToken {
    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
