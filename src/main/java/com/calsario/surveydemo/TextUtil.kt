/*
 * Stateless helpers for a serial terminal: a hex dump of raw bytes, a parse of typed hex back into
 * bytes, and a caret view that makes control characters visible.
 */
package com.calsario.surveydemo

/**
 * Text and hex forms of what goes to and comes from the receiver.
 */
object TextUtil {

    /** Appends each byte as two uppercase hex digits and a space, e.g. "0D 0A ". */
    fun toHexString(sb: StringBuilder, buf: ByteArray) {
        for (b in buf) sb.append(String.format("%02X ", b))
    }

    /** The bytes of a hex string; anything that is not a hex digit (such as spaces) is skipped. */
    fun fromHexString(s: CharSequence): ByteArray {
        // Digits are paired after filtering, so "0D 0A" gives two bytes; an odd last digit is
        // dropped by the integer division.
        val digits = s.filter { Character.digit(it, 16) >= 0 }
        return ByteArray(digits.length / 2) {
            ((Character.digit(digits[2 * it], 16) shl 4) + Character.digit(digits[2 * it + 1], 16)).toByte()
        }
    }

    /**
     * Control characters shown as ^X (e.g. a carriage return as ^M); with keepNewline, carriage
     * returns and line feeds stay as they are.
     */
    fun toCaretString(s: CharSequence, keepNewline: Boolean): CharSequence {
        val sb = StringBuilder(s.length)
        for (c in s) {
            if (c < ' ' && !(keepNewline && (c == '\n' || c == '\r'))) {
                // Adding 64 maps a control code onto a letter: carriage return 13 plus 64 is 77,
                // 'M'.
                sb.append('^').append(c + 64)
            } else if (c == '\u007f') {
                sb.append("^?")
            } else {
                sb.append(c)
            }
        }
        return sb
    }
}
