package com.gartavik.android;

/**
 * The OAuth client id the app sends with a provider sign-in. It is a setting, the system property
 * "app.oauth.client_id" (set by the README's run and the tests); with no setting it is "".
 */
public final class ClientId {

  static final String SETTING = "app.oauth.client_id";

  private ClientId() {
  }

  public static String value() {
    return System.getProperty(SETTING, "");
  }
}
