package app.topping.item

/**
 * Row kinds for topping lists, each with a fixed integer code.
 */
enum class ItemType private constructor(val code: Int) {

  HEADER(0),
  BODY(1)

}
