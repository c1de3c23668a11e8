/*
 * Groups the dashboard section models for rooms, security, cameras, doors and scenarios. Each
 * section holds a header text, a device list fixed at construction and a collapsed flag.
 * setCollapsed is the only thing that changes a section afterwards. Only the room section also
 * carries an adapter for rendering its devices. The outer class is abstract with a private
 * constructor, so it serves only as a namespace for these nested types.
 */
package com.valsavo.client.modules.devices_screen.models

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.base.devices.ui.models.UIListItem

abstract class DashboardViews private constructor() {
    /**
     * This is the only section that carries an AsyncListDifferDelegationAdapter. As a data class
     * property, the adapter takes part in equals, hashCode and toString.
     */
    data class RoomDashboardView(
        private val headerText:String,
        private var isCollapsed:Boolean,
        private val items:List<IViewDevice>,
        private val devicesAdapter:AsyncListDifferDelegationAdapter<UIListItem>,
    ) : BaseDashboardView() {

        /**
         * Returns the list passed in at construction. The section never replaces it, so updating
         * the devices means building a new section.
         */
        override fun getItems() = items

        override fun getHeaderText() = headerText

        /**
         * isCollapsed is a constructor property. Toggling it therefore makes the section unequal
         * to a copy taken before the change.
         */
        override fun setCollapsed(value: Boolean) {
            isCollapsed = value
        }

        override fun isCollapsed() = isCollapsed

        fun getDevicesAdapter() = devicesAdapter
    }

    /**
     * The security section has the same shape as the room section but no adapter.
     */
    data class SecurityDashboardView(
        private val headerText:String,
        private var isCollapsed:Boolean,
        private val items:List<IViewDevice>,
    ) : BaseDashboardView() {

        override fun getItems() = items

        override fun getHeaderText() = headerText

        override fun setCollapsed(value: Boolean) {
            isCollapsed = value
        }

        override fun isCollapsed() = isCollapsed
    }

    /**
     * The cameras section has the same fields and behaviour as the security section and differs
     * only by type.
     */
    data class CamerasDashboardView(
        private val headerText:String,
        private var isCollapsed:Boolean,
        private val items:List<IViewDevice>,
    ) : BaseDashboardView() {

        override fun getItems() = items

        override fun getHeaderText() = headerText

        override fun setCollapsed(value: Boolean) {
            isCollapsed = value
        }

        override fun isCollapsed() = isCollapsed
    }

    /**
     * The doors section has the same fields and behaviour and is distinguished only by its class.
     */
    data class DoorsDashboardView(
        private val headerText:String,
        private var isCollapsed:Boolean,
        private val items:List<IViewDevice>,
    ) : BaseDashboardView() {

        override fun getItems() = items

        override fun getHeaderText() = headerText

        override fun setCollapsed(value: Boolean) {
            isCollapsed = value
        }

        override fun isCollapsed() = isCollapsed
    }

    /**
     * The scenarios section has the same fields and behaviour. Its items are whatever IViewDevice
     * list the caller supplies.
     */
    data class ScenariosDashboardView(
        private val headerText:String,
        private var isCollapsed:Boolean,
        private val items:List<IViewDevice>,
    ) : BaseDashboardView() {

        override fun getItems() = items

        override fun getHeaderText() = headerText

        override fun setCollapsed(value: Boolean) {
            isCollapsed = value
        }

        override fun isCollapsed() = isCollapsed
    }
}
