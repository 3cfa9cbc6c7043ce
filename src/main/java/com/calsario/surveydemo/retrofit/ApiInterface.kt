/*
 * Retrofit implements these calls against the base URL built by ApiClient, each relative path
 * resolving under that base's path. Only getDataRegNo declares a nullable body type.
 */
package com.calsario.surveydemo.retrofit

import com.calsario.surveydemo.retrofitModel.DataRegResponse
import com.calsario.surveydemo.retrofitModel.FileUploadRequest
import com.calsario.surveydemo.retrofitModel.FileUploadRespose
import com.calsario.surveydemo.retrofitModel.NearByDataRequest
import com.calsario.surveydemo.retrofitModel.NearByDataResponse
import com.calsario.surveydemo.retrofitModel.VerifyTokenRespose
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The maker's server calls. A register id unknown to the server answers 404, so the body is null.
 */
interface ApiInterface {
    @GET("register")
    fun getDataRegNo(@Query("registerId") registerId: String): Call<DataRegResponse?>

    @POST("nearbyData")
    fun getNearbyData(@Body request: NearByDataRequest): Call<NearByDataResponse>

    /**
     * A plain String body also passes through the Gson converter, so it is sent as a JSON string.
     */
    @POST("verifyToken")
    fun verifyToken(@Body fileText: String): Call<VerifyTokenRespose>

    @POST("fileUpload")
    fun fileUpload(@Body request: FileUploadRequest): Call<FileUploadRespose>
}
