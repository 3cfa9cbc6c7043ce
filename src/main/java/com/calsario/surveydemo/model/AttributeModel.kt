/*
 * Immutable value holding an Int id and four string fields; equality and hashCode come from all
 * five.
 */
package com.calsario.surveydemo.model

data class AttributeModel(
    val id: Int,
    val name: String,
    val color: String,
    val width: String,
    val size: String
) {
    /**
     * Unlike the generated data class toString, this wraps each string in single quotes, so name
     * "" prints as name=''.
     */
    override fun toString(): String {
        return "AttributeModel(id=$id, name='$name', color='$color', width='$width', size='$size')"
    }
}
