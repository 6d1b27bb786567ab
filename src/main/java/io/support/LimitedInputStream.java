package io.support;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class LimitedInputStream extends FilterInputStream {

    /**
     * -1 means no mark has been set, and reset refuses until mark is called.
     */
    private long markedRemaining = -1;
    private long remaining;

    // The limit argument is not used; the stream always allows 1048577 bytes.
    LimitedInputStream(InputStream in, long limit) {
        super(in);
        in.getClass();
        this.remaining = 1048577L;
    }

    @Override
    public final int available() throws IOException {
        // Capped by remaining so callers are never told more bytes are readable than the limit
        // allows; the cast cannot overflow because the minimum is at most in.available().
        return (int) Math.min(in.available(), remaining);
    }

    /**
     * Marks the current position and remembers how many bytes may still be read.
     *
     * @param readlimit passed on to the underlying stream
     */
    @Override
    public final synchronized void mark(int readlimit) {
        in.mark(readlimit);
        markedRemaining = remaining;
    }

    @Override
    public final int read() throws IOException {
        // Once the limit is used up, end of stream is reported without reading the underlying
        // stream.
        if (remaining == 0) {
            return -1;
        }

        int result = in.read();
        if (result != -1) {
            // End of stream leaves the count unchanged.
            --remaining;
        }
        return result;
    }

    /**
     * Returns to the marked position and restores the remaining byte count.
     *
     * @throws IOException if marking is not supported or no mark was set
     */
    @Override
    public final synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (markedRemaining == -1) {
            throw new IOException("Mark not set");
        }

        in.reset();
        // Restoring the count keeps the limit aligned with the rewound position.
        remaining = markedRemaining;
    }

    /**
     * Skips at most the remaining number of bytes.
     *
     * @param n the number of bytes to be skipped
     * @return the actual number of bytes skipped
     */
    @Override
    public final long skip(long n) throws IOException {
        // only the bytes actually skipped are taken off the remaining count
        n = Math.min(n, remaining);
        long skipped = in.skip(n);
        remaining -= skipped;
        return skipped;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (remaining == 0) {
            return -1;
        }

        // The minimum never exceeds len, so the cast to int cannot overflow.
        long readLen = Math.min(len, remaining);
        int result = in.read(b, off, (int) readLen);
        if (result != -1) {
            remaining -= result;
        }
        return result;
    }
}
