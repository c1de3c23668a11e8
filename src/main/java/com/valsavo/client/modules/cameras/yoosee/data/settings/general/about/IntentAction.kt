package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

/**
 * Local broadcast actions and commands of the Yoosee camera requests made by [YooseeAboutInteractor]:
 * a request goes out on [CAMERA] with a "command" extra, the answer comes back on [CAMERA_WIFI_FILTER].
 */
object IntentAction {
    const val CAMERA = "com.valsavo.client.CAMERA"
    const val CAMERA_WIFI_FILTER = "com.valsavo.client.CAMERA_WIFI_FILTER"
    const val CAMERA_TYPE_GET_DEVICE_WIFI_PARAM = "get_device_wifi_param"
    const val CAMERA_TYPE_GET_TIMEZONE = "get_timezone"
}
