/*
 * A body row in the topping list that pairs a DataToppingEntry with its ToppingType. Two rows are
 * equal only when both the entry and the type match.
 */
package app.topping.item

import com.gartavik.android.topping.entity.DataToppingEntry

class DataToppingItem(val info: DataToppingEntry, val toppingType: ToppingType) : ListItem {

  override val type: ItemType
    get() = ItemType.BODY

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is DataToppingItem) return false

    if (info != other.info) return false
    if (toppingType != other.toppingType) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes the same two fields that equals compares, so equal items always hash alike.
    return 31 * info.hashCode() + toppingType.hashCode()
  }

  override fun toString(): String {
    return "DataItem(info=$info, toppingType=$toppingType)"
  }
}
