/*
 * Abstract root joining IViewDevice and IChoosableDevice, so one device type supplies both
 * identity and selection state.
 */
package com.valsavo.client.modules.devices_screen.models

abstract class BaseViewDevice:IViewDevice, IChoosableDevice
