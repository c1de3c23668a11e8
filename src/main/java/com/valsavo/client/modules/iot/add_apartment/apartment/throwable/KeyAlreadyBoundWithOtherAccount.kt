/*
 * Thrown by ApartmentInteractor when adding an apartment returns HTTP code 422.
 */
package com.valsavo.client.modules.iot.add_apartment.apartment.throwable

class KeyAlreadyBoundWithOtherAccount : Exception()
