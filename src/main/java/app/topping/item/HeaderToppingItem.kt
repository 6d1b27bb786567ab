/*
 * A header row in the topping list holding topic and unit text. Equality requires both strings to
 * match, and hashCode mixes those same two fields.
 */
package app.topping.item

class HeaderToppingItem(val topic: String, val unit: String) : ListItem {

  override val type: ItemType
    get() = ItemType.HEADER

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is HeaderToppingItem) return false

    if (topic != other.topic) return false
    if (unit != other.unit) return false

    return true
  }

  override fun hashCode(): Int {
    return 31 * topic.hashCode() + unit.hashCode()
  }

  override fun toString(): String {
    return "HeaderItem(topic=$topic, unit=$unit)"
  }
}
