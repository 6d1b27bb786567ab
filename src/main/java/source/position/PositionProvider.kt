/*
 * Contract for anything that can report its source name and Position.
 */
package source.position

interface PositionProvider {
    val sourceName: String
    val position: Position
}
