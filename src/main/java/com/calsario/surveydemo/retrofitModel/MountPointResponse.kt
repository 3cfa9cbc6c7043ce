/*
 * Wraps a list of MountPoints entries under a single data field.
 */
package com.calsario.surveydemo.retrofitModel

import java.util.ArrayList

class MountPointResponse(val data:ArrayList<MountPoints>) {
}
