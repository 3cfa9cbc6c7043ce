/*
 * Groups ImageModel entries under a service number and a survey type and date.
 */
package com.calsario.surveydemo.retrofitModel

import java.util.ArrayList

class HelloImageModel(val service_no:String,val survey_type:String,val survey_date:String,val image:ArrayList<ImageModel>) {
}
