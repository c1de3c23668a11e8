/*
 * Thrown by ApartmentInteractor for unsuccessful responses other than 404 or 422.
 */
package com.valsavo.client.modules.iot.add_apartment.apartment.throwable

class UnknownException : Exception()
