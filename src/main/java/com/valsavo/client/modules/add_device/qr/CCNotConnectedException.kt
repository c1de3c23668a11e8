/*
 * Exception with no message, cause or data; callers distinguish it by type.
 */
package com.valsavo.client.modules.add_device.qr

class CCNotConnectedException : Exception()
