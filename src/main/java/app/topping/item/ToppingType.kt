package app.topping.item

/**
 * The two topping categories that each data topping row is tagged with.
 */
enum class ToppingType {
  INTERNET, VOICE
}
