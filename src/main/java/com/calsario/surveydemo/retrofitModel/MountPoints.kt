/*
 * Pairs a mount point name with its distance, both kept as strings.
 */
package com.calsario.surveydemo.retrofitModel

class MountPoints(val mountpoint:String,val distance:String) {
}
