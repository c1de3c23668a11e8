package com.valsavo.client.exceptions

/**
 * Marker exception with no message or fields; its type alone carries the meaning.
 */
class TeploluxDeviceOfflineError : Exception()
