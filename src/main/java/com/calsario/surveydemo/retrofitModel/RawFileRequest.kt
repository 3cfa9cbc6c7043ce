/*
 * Describes a logged raw file with its time span, device and antenna details, and file name.
 */
package com.calsario.surveydemo.retrofitModel

import java.util.ArrayList

/**
 * Every field is a String except file_data, which is a list of ByteModel byte arrays.
 */
class RawFileRequest(
    val log_start_time: String,
    val log_end_time: String,
    val device_name: String,
    val antenna_type: String,
    val antenna_height: String,
    val device_type: String,
    val device_ip: String,
    val file_name: String,
    val file_data: ArrayList<ByteModel>
) {
}
