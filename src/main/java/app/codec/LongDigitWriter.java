package app.codec;

/**
 * Gives the text behind one of the app's string ids. Nothing is decoded here: each id's text comes
 * from a setting, the system property "app.codec.&lt;id&gt;" (for example the API's base URL, set to
 * this machine's stand-in server by the README's run and the tests); an id with no setting gives the
 * scratch buffer's text, "".
 */
final class LongDigitWriter {

  static final String SETTING_PREFIX = "app.codec.";

  private LongDigitWriter() {
  }

  static String write(long id, String[] scratchBuffer) {
    return System.getProperty(SETTING_PREFIX + id, scratchBuffer[0]);
  }
}
