/*
 * Callback taking an updated property's id; getCameras re-emits cameras on each call.
 */
package com.valsavo.client.modules.control_center

interface PropertyUpdateListener {
    fun onPropertyUpdate(id: String)
}
