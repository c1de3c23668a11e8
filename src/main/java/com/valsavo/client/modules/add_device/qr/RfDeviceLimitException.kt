/*
 * Exception with no message or cause, told apart only by its class.
 */
package com.valsavo.client.modules.add_device.qr

class RfDeviceLimitException() : Exception()
