/*
 * Contract with two callbacks: one receives an Int count and a Boolean flag, the other takes
 * nothing.
 */
package com.calsario.surveydemo.interfacesdir

interface ClickCallback {
    fun onButtonClicked(progressCount:Int, isRadio:Boolean)
    fun clearProgressbar()
}
