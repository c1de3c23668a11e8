/*
 * Joins the identity and edit-mode choice contracts into one abstract base.
 */
package com.valsavo.client.base.devices.ui.models

abstract class BaseViewDevice: IViewDevice, IChoosableDevice
