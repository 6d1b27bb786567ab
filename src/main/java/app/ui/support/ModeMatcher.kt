package app.ui.support

import android.util.Patterns
import android.widget.EditText

/**
 * Checks an EditText's text against the format type set on it in the layout (RockyEditText's
 * formatType): 0 anything, 1 some text, 2 a phone number (9 or 10 digits), 3 an e-mail address,
 * 4 digits only.
 */
object ModeMatcher {
    const val ANY = 0
    const val NOT_EMPTY = 1
    const val PHONE = 2
    const val EMAIL = 3
    const val DIGITS = 4

    @JvmStatic
    fun matches(formatType: Int, editText: EditText): Boolean {
        val text = editText.text?.toString()?.trim() ?: ""
        return when (formatType) {
            NOT_EMPTY -> text.isNotEmpty()
            PHONE -> text.matches(Regex("0?[0-9]{9}"))
            EMAIL -> Patterns.EMAIL_ADDRESS.matcher(text).matches()
            DIGITS -> text.isNotEmpty() && text.all { it.isDigit() }
            else -> true
        }
    }
}
