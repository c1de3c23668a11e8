/*
 * Holds shared string keys: action names under the com.valsavo.client.action prefix, extra keys
 * under com.valsavo.client.extra, and a few unprefixed keys. The code that sends a value and the
 * code that receives it must use the same constant, since only the string value is compared.
 */
package com.valsavo.client.repositories

object ValsavoEvent {
    const val ACTION_ADDDEVICE_FENROFEN_SUCCESS: String =
        "com.valsavo.client.action.ACTION_ADDDEVICE_FENROFEN_SUCCESS"
    const val ACTION_ADD_CAMERA_RESPONSE: String = "com.valsavo.client.action.ADD_CAMERA_RESPONSE"
    /**
     * The value drops UPDATE from the name ("CAMERA_DEFENCE_ERROR"), as the GAOZHI and YOOSEE
     * defence values also do, so match on the constant, never on a string built from its name.
     */
    const val ACTION_CAMERA_DEFENCE_UPDATE_ERROR: String =
        "com.valsavo.client.action.CAMERA_DEFENCE_ERROR"
    const val ACTION_CAMERA_FULL_INFO_RESPONSE: String =
        "com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE"
    const val ACTION_CAMERA_INFO_RESPONSE: String = "com.valsavo.client.action.CAMERA_INFO_RESPONSE"
    const val ACTION_CHANGE_PIN_STATUS: String = "com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS"
    const val ACTION_FIND_CAMERA_RESPONSE: String =
        "com.valsavo.client.action.FIND_CAMERA_RESPONSE"
    const val ACTION_GAOZHI_DEFENCE_UPDATE_ERROR: String =
        "com.valsavo.client.action.GAOZHI_DEFENCE_ERROR"
    const val ACTION_GAOZHI_DEFENCE_UPDATE_SUCCESS: String =
        "com.valsavo.client.action.GAOZHI_DEFENCE_SUCCESS"
    const val ACTION_ICON_CHANGE: String = "com.valsavo.client.action.ICON_CHANGE"
    const val ACTION_LIST_VIDEO_FILES_RESPONSE: String =
        "com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE"
    const val ACTION_LOCATE_CHANGE: String = "com.valsavo.client.action.LOCATE_CHANGE"
    const val ACTION_THEME_CHANGE: String = "com.valsavo.client.action.THEME_CHANGE"
    const val ACTION_TOKEN_REFRESH_FAILED: String = "com.valsavo.client.action.TOKEN_REFRESH_FAILED"
    const val ACTION_YOOSEE_DEFENCE_UPDATE_ERROR: String =
        "com.valsavo.client.action.YOOSEE_DEFENCE_ERROR"
    const val ACTION_YOOSEE_DEFENCE_UPDATE_SUCCESS: String =
        "com.valsavo.client.action.YOOSEE_DEFENCE_SUCCESS"
    /**
     * A short, unprefixed key, unlike the EXTRA_ values below.
     */
    const val DATA: String = "data"
    /**
     * Each EXTRA_ key shares its suffix with an ACTION_ constant above (ADD_CAMERA_RESPONSE,
     * CAMERA_INFO_RESPONSE and so on), except CANCEL_OPERATION_RESPONSE, which has no matching
     * action here.
     */
    const val EXTRA_ADD_CAMERA_RESPONSE: String = "com.valsavo.client.extra.ADD_CAMERA_RESPONSE"
    const val EXTRA_CAMERA_FULL_INFO_RESPONSE: String =
        "com.valsavo.client.extra.CAMERA_FULL_INFO_RESPONSE"
    const val EXTRA_CAMERA_INFO_RESPONSE: String = "com.valsavo.client.extra.CAMERA_INFO_RESPONSE"
    const val EXTRA_CANCEL_OPERATION_RESPONSE: String =
        "com.valsavo.client.extra.CANCEL_OPERATION_RESPONSE"
    const val EXTRA_FIND_CAMERA_RESPONSE: String = "com.valsavo.client.extra.FIND_CAMERA_RESPONSE"
    const val EXTRA_LIST_VIDEO_FILES_RESPONSE: String =
        "com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE"
    const val SET_DEFENCE_ERROR_NAMES_KEY: String = "SET_DEFENCE_ERROR_NAMES_KEY"

    /**
     * A plain val rather than const, so callers read it through the object at runtime instead of
     * having the string inlined; the deprecation gives no message or replacement.
     */
    @Deprecated("")
    val ACTION_GROUP_DELETED: String = "com.valsavo.client.action.ACTION_GROUP_DELETED"
    const val ACTION_STORAGE_STATUS: String = "com.valsavo.client.action.ACTION_STORAGE_STATUS"
    const val STOP_CAMERAS_CONNECTING: String =
        "com.valsavo.client.action.STOP_CAMERAS_CONNECTING"

    const val ACTION_GET_CC_REQUISITES: String = "com.valsavo.client.action.ACTION_GET_CC_REQUISITES"

    /**
     * The three house-sync values are shortened to SYNCING, SYNCED and SYNC, so each value differs
     * from its constant name.
     */
    const val ACTION_HOUSES_SYNCHRONIZING: String =
        "com.valsavo.client.action.ACTION_HOUSES_SYNCING"
    const val ACTION_HOUSES_SYNCHRONIZED: String =
        "com.valsavo.client.action.ACTION_HOUSES_SYNCED"
    const val ACTION_HOUSES_SYNCHRONIZE: String =
        "com.valsavo.client.action.ACTION_HOUSES_SYNC"

    const val ACTION_ORIENTATION_CHANGED: String = "com.valsavo.client.action.ACTION_ORIENTATION_CHANGED"
}
