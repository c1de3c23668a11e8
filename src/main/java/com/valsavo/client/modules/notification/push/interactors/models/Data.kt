/*
 * Holds one pending push notification; picId links it to a loaded image's sid.
 */
package com.valsavo.client.modules.notification.push.interactors.models

class Data {
    var id: Int = 0
    var time: Long = 0
    var doorbell: Boolean = false
    var title: String? = null
    var message: String? = null
    var picId: String? = null
    var houseId: Int? = null
}
