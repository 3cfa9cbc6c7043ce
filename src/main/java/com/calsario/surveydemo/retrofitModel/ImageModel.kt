/*
 * Describes one image by name and type; byte_arr here is a String, not a ByteArray as in
 * ByteModel.
 */
package com.calsario.surveydemo.retrofitModel

class ImageModel(val byte_arr:String,val imgname:String,val type:String) {
}
