/*
 * Serializable row description read by RecycerlViewAdapter, which picks a spinner, switch or text
 * field from type and isChecked. The secondary constructor builds a selection row: every other
 * field is null or false, and the map it is given becomes selectionList.
 */
package com.calsario.surveydemo.multiview

import java.io.Serializable

/**
 * One row of a list. Type [SELECTION] rows offer the keys of [selectionList] and report the
 * chosen key's value; type [INPUT] rows are a text field, or an on/off switch (its state "true" or
 * "false" in [oprtr]) when [isChecked] is set. Project and point lists carry their text in
 * [title], [time], [oprtr], [stringList] and [code].
 */
class ItemType(
    val type: Int,
    val title: String?,
    val time: String?,
    val oprtr: String?,
    stringList: ArrayList<String>?,
    val code: String?,
    value: String?,
    unit: String?,
    val isChecked: Boolean,
    isGuideFeature: Boolean
) : Serializable {
    /**
     * A null list becomes an empty one, so readers never need a null check.
     */
    val stringList: ArrayList<String> = stringList ?: ArrayList()
    var selectionList: Map<String, String>? = null
        private set

    constructor(type: Int, title: String?, selectionList: Map<String, String>?) :
            this(type, title, null, null, null, null, null, null, false, false) {
        this.selectionList = selectionList
    }

    companion object {
        const val SELECTION = 0
        const val INPUT = 1
    }
}
