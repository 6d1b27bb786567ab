package okio

import java.util.concurrent.atomic.AtomicReference

// Pooled segments are chained through y_2.f; the head segment's c holds the pooled byte count.
object z_2 {
    /**
     * Sentinel stored in a bucket while an operation holds it; compared by identity, never handed
     * out.
     */
    private val b: y_2 = y_2(ByteArray(0), 0, 0, false, false)
    private val d: Array<AtomicReference<y_2?>>
    /**
     * Rounds down to a power of two so c - 1 works as a mask, e.g. 4 processors give
     * highestOneBit(7) = 4 buckets.
     */
    private val c: Int = java.lang.Integer.highestOneBit(java.lang.Runtime.getRuntime().availableProcessors() * 2 - 1)
    private var a = 65536

    init {
        d = Array(c) { AtomicReference() }
    }

    /**
     * Picks a bucket by masking the thread id; this only spreads over all buckets because c is a
     * power of two.
     */
    private fun a() = d[((Thread.currentThread().id) and (c - 1L)).toInt()]

    /**
     * Removes a reusable instance from this pool, and return it. Returns a new instance if the
     * pool is empty.
     */
    @JvmStatic
    fun c(): y_2 {
        val bucket = a()

        // Swapping in the sentinel locks the bucket, so concurrent callers see b and fall back.
        val first = bucket.getAndSet(b)
        when {
            first === b -> {
                // Another operation holds this bucket; don't take a pooled segment.
                return y_2()
            }
            first == null -> {
                // The pool was empty: release the bucket and return a new segment.
                bucket.set(null)
                return y_2()
            }
            else -> {
                // Take a segment and replace it with its successor.
                bucket.set(first.f)
                // Detach the segment so the caller gets it unlinked; b() requires f to be null.
                first.f = null
                first.c = 0
                return first
            }
        }
    }

    /** Returns this segment to the pool. It is an error to recycle a segment in use.  */
    @JvmStatic
    fun b(segment: y_2) {
        // Throws IllegalArgumentException if the segment is still linked either way.
        require(segment.f == null && segment.g == null)
        if (segment.d) return // This segment cannot be recycled.

        val bucket = a()
        val first = bucket.get()

        if (first === b) return // Another operation holds this bucket.
        val firstLimit = if (first != null) first.c else 0

        if (firstLimit >= a) return // Pool is full.

        segment.f = first
        segment.b = 0
        // Each recycled segment adds 8192, so with a = 65536 a bucket accepts 8 segments: the
        // eighth raises c from 57344 to 65536 and later ones are refused.
        segment.c = firstLimit + 8192

        // If we lost a race with another operation, don't recycle.
        if (!bucket.compareAndSet(first, segment)) {
            // Undo the link so a segment that was not pooled keeps no reference to the bucket's
            // chain.
            segment.f = null
        }
    }
}
