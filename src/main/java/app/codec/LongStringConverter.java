/*
 * Turns a long into text by handing it and one shared one-element array to LongDigitWriter.write.
 */
package app.codec;

public class LongStringConverter {

    private static final String[] scratchBuffer;
    static {
        scratchBuffer = new String[1];
        scratchBuffer[0] = "";
    }

    public static String toText(long value) {
        return LongDigitWriter.write(value, scratchBuffer);
    }
}
