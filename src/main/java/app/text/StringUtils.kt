package app.text

/**
 * Small string helpers for texts that may come from the API as null.
 */
object StringUtils {

    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /**
     * Splits on the separator; a null text gives an empty list.
     */
    fun split(text: String?, separator: String): List<String> = text?.split(separator) ?: emptyList()
}
