package resolution

import hf.k0_2
import qe.b_2

/**
 * Lets the type computed for a class be replaced.
 */
interface TypeAdjuster {
    fun adjust(classId: b_2, computedType: k0_2): k0_2

    /**
     * Default adjuster that returns the computed type unchanged for every class id.
     */
    object IdentityTypeAdjuster : TypeAdjuster {

        override fun adjust(classId: b_2, computedType: k0_2): k0_2 {
            return computedType
        }
    }
}
