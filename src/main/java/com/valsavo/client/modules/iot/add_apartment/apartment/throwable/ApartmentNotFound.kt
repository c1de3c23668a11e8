/*
 * Exception with no message, so callers can tell this failure apart only by its class.
 */
package com.valsavo.client.modules.iot.add_apartment.apartment.throwable

class ApartmentNotFound : Exception()
