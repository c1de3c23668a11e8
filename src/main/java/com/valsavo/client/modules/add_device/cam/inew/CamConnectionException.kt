/*
 * Exception with a fixed message and no cause, for a failed camera connection.
 */
package com.valsavo.client.modules.add_device.cam.inew

class CamConnectionException : Exception("Connection failed")
