/*
 * Gives subclasses BaseViewDevice state and the UIListItem contract through one abstract base.
 */
package com.valsavo.client.base.devices.ui

import com.valsavo.client.base.devices.ui.models.BaseViewDevice
import com.valsavo.client.base.devices.ui.models.UIListItem

abstract class BaseUIListViewDevice: BaseViewDevice(), UIListItem
