package com.gartavik.android.authentication.entity;

/**
 * The answer of POST oauth/revoke. The app reads nothing from it; a revoked token may come back
 * with its fields, or as an empty object.
 */
public class OAuthToken {

    private String token;
    private String tokenType;

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getTokenType() { return tokenType; }

    public void setTokenType(String tokenType) { this.tokenType = tokenType; }
}
