package io.support;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a Throwable that pre-computes and stores the identityHashCode of
 * the Throwable that we reference.
 * <p>
 * This reference uses reference equality.
 */
final class WeakThrowableRef extends WeakReference<Throwable> {

    private final int identityHash;

    public WeakThrowableRef(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        // Computed while the referent is still reachable, so the hash stays stable after
        // collection and the dead entry can still be found and removed.
        identityHash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            // Equality holds only between exact WeakThrowableRef instances, never subclasses.
            if (obj.getClass() == WeakThrowableRef.class) {
                if (this == obj) {
                    return true;
                }
                WeakThrowableRef that = (WeakThrowableRef) obj;
                // Referents are compared by identity, not by Throwable.equals.
                return this.identityHash == that.identityHash && this.get() == that.get();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
