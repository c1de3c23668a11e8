/*
 * Response with nullable house ids, exposed as a plain Java field by @JvmField.
 */
package com.valsavo.client.api.models

import kotlin.jvm.JvmField

class HousePostListResponse : BaseResponse() {
    @JvmField
    var houseIDs: List<Long>? = null
}
