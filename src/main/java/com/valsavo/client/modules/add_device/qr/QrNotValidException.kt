/*
 * Exception with no message or cause, recognised only by its type.
 */
package com.valsavo.client.modules.add_device.qr

class QrNotValidException() : Exception()
