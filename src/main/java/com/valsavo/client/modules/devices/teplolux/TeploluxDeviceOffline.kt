/*
 * An IOException subtype with no message or cause, marking a device as offline.
 */
package com.valsavo.client.modules.devices.teplolux

import java.io.IOException

class TeploluxDeviceOffline : IOException()
