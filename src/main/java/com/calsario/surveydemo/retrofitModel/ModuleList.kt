package com.calsario.surveydemo.retrofitModel

/**
 * Property names start with a capital, which fixes the field names this class maps to.
 */
class ModuleList(var ModelName:String,var DeviceId:String,var ModelType:String) {
}
