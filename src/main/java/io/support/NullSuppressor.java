/*
 * Suppressor with no behaviour; its constructor ignores the argument, which SuppressorHolder
 * passes as null.
 */
package io.support;

final class NullSuppressor implements Suppressor {

    NullSuppressor(SyntheticAccessMarker ignored) {
    }
}
