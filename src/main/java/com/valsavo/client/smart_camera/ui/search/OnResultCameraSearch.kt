/*
 * Reports the result of adding a found camera: failure, or the contact to save.
 */
package com.valsavo.client.smart_camera.ui.search

import com.valsavo.client.smart_camera.data.Contact

interface OnResultCameraSearch {
    fun onFailCameraAdd(error: Boolean)
    fun onSuccessCameraAdd(contactToSave: Contact)
}
