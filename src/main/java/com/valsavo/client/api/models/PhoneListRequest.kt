/*
 * Open request base holding house_id, which PhoneRequest extends to add a phone.
 */
package com.valsavo.client.api.models

open class PhoneListRequest(var house_id: Long)
