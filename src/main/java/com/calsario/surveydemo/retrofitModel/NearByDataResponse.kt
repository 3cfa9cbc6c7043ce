/*
 * Holds file content and name alongside a list of NearByModel entries.
 */
package com.calsario.surveydemo.retrofitModel

import java.util.ArrayList

class NearByDataResponse(val file_data:String,val file_name:String,val table_name_map_id:ArrayList<NearByModel>) {
}
