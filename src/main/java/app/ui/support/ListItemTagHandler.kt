/*
 * Turns each li element into a line starting with a tab and a bullet. Html calls handleTag for
 * both the opening and the closing tag, and the handler tells them apart by toggling isFirstItem
 * rather than reading opening: one call adds the bullet and the next only resets the flag. A
 * newline goes before the bullet unless the output already ends with one; empty output counts as
 * not ending with one, so it gets "\n\t•".
 */
package app.ui.support

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * [Html.TagHandler] that renders `<li>` entries as tab-indented bullet points.
 */
class ListItemTagHandler : Html.TagHandler {
    private var isFirstItem = true

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag == "li") {
            val lastCh = if (output.isNotEmpty()) output[(output.length - 1)] else 0.toChar()
            if (isFirstItem) {
                if (lastCh == '\n') {
                    output.append("\t•")
                } else {
                    output.append("\n\t•")
                }
                isFirstItem = false
            } else {
                isFirstItem = true
            }
        }
    }
}
