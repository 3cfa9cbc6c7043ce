package com.calsario.surveydemo.retrofitModel

/**
 * The property names are the field names this class maps to.
 */
class ModuleList(var modelName:String,var deviceId:String,var modelType:String) {
}
