/*
 * Extends device identity with a settable position within a list.
 */
package com.valsavo.client.base.devices.ui.models

interface UIListItem : IViewDevice {
    var position: Int
}
