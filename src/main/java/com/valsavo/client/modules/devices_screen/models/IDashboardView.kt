/*
 * Contract for one dashboard section: its header, its device list and its collapsed state.
 */
package com.valsavo.client.modules.devices_screen.models

interface IDashboardView {
    fun getItems():List<IViewDevice>
    fun getHeaderText():String
    fun setCollapsed(value: Boolean)
    fun isCollapsed():Boolean
}
