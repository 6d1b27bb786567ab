// Stand-in of the operator's API (not the real server): the small files it hands out (invoice and receipt PDFs, PromptPay QR picture).
package stubs.server

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream

internal object Documents {

    /** A one-page PDF 1.4 with a few lines of text and a correct cross-reference table. */
    fun invoicePdf(lines: List<String>): ByteArray {
        val text = StringBuilder("BT /F1 12 Tf 56 780 Td 16 TL\n")
        for (l in lines) text.append('(').append(escape(l)).append(") Tj T*\n")
        text.append("ET\n")
        val content = text.toString().toByteArray(Charsets.ISO_8859_1)

        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            null, // the content stream, written below
        )
        val out = ByteArrayOutputStream()
        fun w(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
        w("%PDF-1.4\n")
        val offsets = ArrayList<Int>()
        objects.forEachIndexed { i, body ->
            offsets.add(out.size())
            w("${i + 1} 0 obj\n")
            if (body != null) {
                w(body)
                w("\n")
            } else {
                w("<< /Length ${content.size} >>\nstream\n")
                out.write(content)
                w("endstream\n")
            }
            w("endobj\n")
        }
        val xref = out.size()
        w("xref\n0 ${objects.size + 1}\n")
        w("0000000000 65535 f \n")
        for (o in offsets) w(String.format("%010d 00000 n \n", o))
        w("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }

    private fun escape(s: String): String =
        s.map { c -> if (c.code > 126 || c.code < 32) '?' else c }.joinToString("")
            .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")

    /**
     * The QR code of [payload] (zxing, with the usual quiet zone of four modules) as an SVG picture:
     * one black run of modules a rectangle, eight pixels a module.
     */
    fun qrSvg(payload: String): String {
        val cell = 8
        val m = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 4))
        val n = m.width
        val sb = StringBuilder()
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        sb.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"${n * cell}\" height=\"${n * cell}\" viewBox=\"0 0 ${n * cell} ${n * cell}\">\n")
        sb.append("<desc>${payload.replace("&", "&amp;").replace("<", "&lt;")}</desc>\n")
        sb.append("<rect width=\"100%\" height=\"100%\" fill=\"#ffffff\"/>\n")
        for (y in 0 until n) {
            var x = 0
            while (x < n) {
                if (!m.get(x, y)) {
                    x++
                    continue
                }
                val start = x
                while (x < n && m.get(x, y)) x++
                sb.append("<rect x=\"${start * cell}\" y=\"${y * cell}\" width=\"${(x - start) * cell}\" height=\"$cell\" fill=\"#000000\"/>")
            }
            sb.append('\n')
        }
        sb.append("</svg>\n")
        return sb.toString()
    }
}
