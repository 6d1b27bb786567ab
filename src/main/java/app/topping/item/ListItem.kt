package app.topping.item

/**
 * The shared contract for topping list rows: each row reports whether it is a header or a body.
 */
interface ListItem {
  val type: ItemType
}
