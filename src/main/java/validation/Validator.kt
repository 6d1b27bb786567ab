package validation

/**
 * Card number check: 12 to 19 digits (spaces and dashes allowed between them) that pass the Luhn
 * checksum.
 */
object Validator {

    @JvmStatic
    fun isValid(number: String): Boolean {
        if (!number.matches(Regex("[0-9 -]+"))) return false
        val digits = number.filter { it.isDigit() }
        if (digits.length < 12 || digits.length > 19) return false
        var sum = 0
        // From the rightmost digit, every second digit is doubled, and 9 is taken off a doubled
        // digit above 9.
        digits.reversed().forEachIndexed { index, c ->
            var d = c - '0'
            if (index % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}
