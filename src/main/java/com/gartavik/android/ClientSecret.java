package com.gartavik.android;

/**
 * The OAuth client secret the app sends with a provider sign-in. It is a setting, the system
 * property "app.oauth.client_secret" (set by the README's run and the tests); with no setting it
 * is "".
 */
public final class ClientSecret {

  static final String SETTING = "app.oauth.client_secret";

  private ClientSecret() {
  }

  public static String value() {
    return System.getProperty(SETTING, "");
  }
}
