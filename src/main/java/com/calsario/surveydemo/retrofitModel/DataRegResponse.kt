/*
 * Holds two mutable ModuleList lists, one under module and one under finished.
 */
package com.calsario.surveydemo.retrofitModel

import java.util.ArrayList

class DataRegResponse(var module:ArrayList<ModuleList>,var finished:ArrayList<ModuleList>) {
}
