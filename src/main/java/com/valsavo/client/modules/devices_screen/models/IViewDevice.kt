/*
 * Minimal identity that every listed device exposes: a display name and a string id.
 */
package com.valsavo.client.modules.devices_screen.models

interface IViewDevice {
    fun getName():String
    fun getId():String
}
