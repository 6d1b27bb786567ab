/*
 * A serializable line-and-column pair that cannot be changed and is compared by value. UNKNOWN
 * uses -1 for both fields to mark a missing position.
 */
package source.position

import java.io.Serializable

class Position(val line: Int, val column: Int) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Position) return false
        return line == other.line && column == other.column
    }

    override fun hashCode(): Int {
        var result = line
        result = 31 * result + column
        return result
    }

    override fun toString(): String {
        return "Position(line=$line, column=$column)"
    }

    companion object {
        val UNKNOWN = Position(-1, -1)
    }
}
