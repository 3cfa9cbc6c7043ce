/*
 * Wraps a single byte array so RawFileRequest can carry a list of them.
 */
package com.calsario.surveydemo.retrofitModel

class ByteModel(val byte_arr:ByteArray) {
}
