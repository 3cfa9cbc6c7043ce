/*
 * Response type that takes a success flag and a status string.
 */
package com.calsario.surveydemo.retrofitModel

class TelegramResponse(
    success: Boolean,
    status: String
)
