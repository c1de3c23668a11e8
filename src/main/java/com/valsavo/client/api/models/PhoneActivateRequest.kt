/*
 * Request body pairing a phone number with the sms_code string.
 */
package com.valsavo.client.api.models

class PhoneActivateRequest(var phone: String, var sms_code: String)
