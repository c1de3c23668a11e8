/*
 * Contract for devices whose selectable and grouped flags can be set, and whose hidden, favorite
 * and grouped state can be read.
 */
package com.valsavo.client.modules.devices_screen.models

interface IChoosableDevice {
    fun setSelectable(value:Boolean)
    fun setGrouped(value:Boolean)
    fun isHidden():Boolean
    fun isFavorite():Boolean
    fun isGrouped():Boolean
}
