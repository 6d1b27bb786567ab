/*
 * OutputStream that discards every byte. The array write methods still touch b, so a null array
 * throws NullPointerException.
 */
package io.support;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {

    @Override
    public final void write(byte[] b) {
        b.getClass();
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        b.getClass();
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(int b) {
    }
}
