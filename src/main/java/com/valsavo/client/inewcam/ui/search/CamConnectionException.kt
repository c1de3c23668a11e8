/*
 * Exception type whose fixed message reports a failed camera connection.
 */
package com.valsavo.client.inewcam.ui.search

class CamConnectionException : Exception("Connection failed")
