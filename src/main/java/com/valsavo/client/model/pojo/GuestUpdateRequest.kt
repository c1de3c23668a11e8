/*
 * Request body with one mutable extended flag for a guest update.
 */
package com.valsavo.client.model.pojo

class GuestUpdateRequest(var extended: Boolean)
