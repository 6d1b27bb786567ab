/*
 * Reads an InputStream to its end into one byte array. Data goes into a queue of buffers that
 * start at 8192 bytes and double in size. The buffers are copied into a single array once end of
 * stream is reached. limit wraps a stream in LimitedInputStream.
 */
package io.support;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteStreams {

    static {
        new NullOutputStream();
    }

    /**
     * Caps the total bytes read; newCapacity is trimmed so the summed buffer sizes never pass this
     * value.
     */
    private static final int MAX_ARRAY_LEN = Integer.MAX_VALUE - 8;
    private static final int BUFFER_SIZE = 8192;

    public static byte[] toByteArray(InputStream in)
            throws IOException {
        Queue<byte[]> bufs = new ArrayDeque<byte[]>(20);
        int capacity = BUFFER_SIZE;
        byte[] buf = null;
        int nread = 0;
        // Counts bytes still allowed under the cap, falling by each read's count.
        int remaining = MAX_ARRAY_LEN;

        while (nread < MAX_ARRAY_LEN) {
            int newCapacity = Math.min(capacity, remaining);
            buf = new byte[newCapacity];
            bufs.add(buf);
            int bufoff = 0;
            // The inner loop fills each buffer completely before allocating the next, because read
            // may return fewer bytes than asked. For example, with 20000 bytes the 8192 buffer
            // fills and the 16384 buffer takes 11808 bytes. Then read returns -1, and
            // combineBuffers gets 20000.
            while (bufoff < newCapacity) {
                int r = in.read(buf, bufoff, newCapacity - bufoff);
                if (r == -1) {
                    return combineBuffers(bufs, nread);
                }
                bufoff += r;
                nread += r;
                remaining -= r;
            }
            // double the buffer size, saturating at the int range
            long doubled = (long) capacity + capacity;
            if (doubled > Integer.MAX_VALUE) {
                capacity = Integer.MAX_VALUE;
            } else if (doubled < Integer.MIN_VALUE) {
                capacity = Integer.MIN_VALUE;
            } else {
                capacity = (int) doubled;
            }
        }

        // read MAX_ARRAY_LEN bytes without seeing end of stream
        if (in.read() == -1) {
            // oh, there's the end of the stream
            return combineBuffers(bufs, MAX_ARRAY_LEN);
        } else {
            // Any further byte after the cap means the data cannot fit in one array, so it fails
            // rather than returning a truncated result.
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
    }

    public static InputStream limit(InputStream in, long limit) {
        return new LimitedInputStream(in, limit);
    }

    private static byte[] combineBuffers(Queue<byte[]> bufs, int totalLen) {
        // Buffers are copied in queue order and all but possibly the last are full, so only the
        // final copy is partial. For an empty stream totalLen is 0, the loop never runs and an
        // empty array is returned.
        byte[] result = new byte[totalLen];
        int remaining = totalLen;
        while (remaining > 0) {
            byte[] buf = bufs.remove();
            int bytesToCopy = Math.min(remaining, buf.length);
            int resultOffset = totalLen - remaining;
            System.arraycopy(buf, 0, result, resultOffset, bytesToCopy);
            remaining -= bytesToCopy;
        }
        return result;
    }
}
