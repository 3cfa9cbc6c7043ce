/*
 * Only contains changes: indexOf and remove still compare whole chunks.
 */
package com.calsario.surveydemo.utility

/**
 * The receiver's replies as they arrive in chunks; contains(text) is true when any chunk holds
 * that text.
 */
class MyArrayList : ArrayList<String>() {
    override fun contains(element: String): Boolean = any { it.contains(element) }
}
