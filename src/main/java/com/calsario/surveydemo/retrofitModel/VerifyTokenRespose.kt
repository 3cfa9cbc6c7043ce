/*
 * Holds a result string and an optional token, both reassignable.
 */
package com.calsario.surveydemo.retrofitModel

class VerifyTokenRespose(
    var result: String,
    var token: String?
)
