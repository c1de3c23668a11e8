/*
 * Passes house_id up to PhoneListRequest and adds a phone field.
 */
package com.valsavo.client.api.models

open class PhoneRequest(house_id: Long, var phone: String) : PhoneListRequest(house_id)
