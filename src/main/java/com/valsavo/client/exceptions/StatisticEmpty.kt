package com.valsavo.client.exceptions

/**
 * Marker exception with no message or fields, told apart from others only by type.
 */
class StatisticEmpty : java.lang.Exception()
