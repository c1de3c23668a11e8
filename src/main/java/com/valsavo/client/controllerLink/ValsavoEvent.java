/*
 * Holds string constants for event actions and for the extra keys that carry their payloads, so
 * that senders and receivers match on identical values. Action values share the
 * "com.valsavo.client.action." prefix and extra keys share "com.valsavo.client.extra.", except for
 * the plain DATA and SET_DEFENCE_ERROR_NAMES_KEY keys at the end. The class has no state or
 * behaviour beyond these fields.
 */
package com.valsavo.client.controllerLink;

public class ValsavoEvent
{
    /**
     * Matching compares the string values, not the constant names, so senders and receivers should
     * both reference these fields rather than retype the strings.
     */
    public final static String ACTION_FIND_CAMERA_RESPONSE = "com.valsavo.client.action.FIND_CAMERA_RESPONSE";
    public final static String ACTION_ADD_RF_DEVICE_BY_TYPE_RESPONSE = "com.valsavo.client.action.ADD_RF_DEVICE_BY_TYPE_RESPONSE";
    public final static String ACTION_CAMERA_INFO_RESPONSE = "com.valsavo.client.action.CAMERA_INFO_RESPONSE";
    public final static String ACTION_CAMERA_FULL_INFO_RESPONSE = "com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE";
    public final static String ACTION_LIST_VIDEO_FILES_RESPONSE = "com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE";
    public final static String ACTION_ADD_CAMERA_RESPONSE = "com.valsavo.client.action.ADD_CAMERA_RESPONSE";
    public static final String ACTION_NOTIFICATION_LOAD = "com.valsavo.client.action.NOTIFICATION_LOAD";
    public static final String ACTION_NOTIFICATION_V2_LOAD = "com.valsavo.client.action.NOTIFICATION_V2_LOAD";
    public static final String ACTION_CANCEL_OPERATION_RESPONSE = "com.valsavo.client.action.CANCEL_OPERATION_RESPONSE";
    /**
     * The value ends in "PREPERTY_UPDATE", not "PROPERTY_UPDATE", so only this exact string
     * matches.
     */
    public static final String ACTION_PROPERTY_UPDATE = "com.valsavo.client.action.PREPERTY_UPDATE";
    public static final String ACTION_STATISTICS_UPDATE = "com.valsavo.client.action.STATISTICS_UPDATE";
    public static final String ACTION_CAMERAS_UPDATE = "com.valsavo.client.action.CAMERAS_UPDATE";
    public static final String ACTION_CAMERA_DEFENCE_UPDATE_ERROR = "com.valsavo.client.action.CAMERA_DEFENCE_ERROR";
    public static final String ACTION_YOOSEE_DEFENCE_UPDATE_ERROR = "com.valsavo.client.action.YOOSEE_DEFENCE_ERROR";
    public static final String ACTION_YOOSEE_DEFENCE_UPDATE_SUCCESS = "com.valsavo.client.action.YOOSEE_DEFENCE_SUCCESS";
    public static final String ACTION_GAOZHI_DEFENCE_UPDATE_ERROR = "com.valsavo.client.action.GAOZHI_DEFENCE_ERROR";
    public static final String ACTION_GAOZHI_DEFENCE_UPDATE_SUCCESS = "com.valsavo.client.action.GAOZHI_DEFENCE_SUCCESS";
    public static final String ACTION_NOTIFICATION_UPDATE = "com.valsavo.client.action.NOTIFICATION_UPDATE";
    public static final String ACTION_NOTIFICATION_RESELECT = "com.valsavo.client.action.NOTIFICATION_RESELECT";
    public static final String ACTION_TOKEN_REFRESH_FAILED = "com.valsavo.client.action.TOKEN_REFRESH_FAILED";
    /**
     * The value repeats the "ACTION_" prefix after the namespace, unlike most actions above it.
     */
    public static final String ACTION_CHANGE_PIN_STATUS = "com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS";
    public static final String ACTION_THEME_CHANGE = "com.valsavo.client.action.THEME_CHANGE";
    public final static String ACTION_STORAGE_STATUS = "com.valsavo.client.action.ACTION_STORAGE_STATUS";
    public final static String ACTION_DEVICE_TAB_RESELECT = "com.valsavo.client.action.ACTION_DEVICE_TAB_RESELECT";
    /**
     * These three values differ only in their "SYNC", "SYNCED" and "SYNCING" suffixes, and the
     * constant names spell the words out in full.
     */
    public final static String ACTION_HOUSES_SYNCHRONIZE = "com.valsavo.client.action.ACTION_HOUSES_SYNC";
    public final static String ACTION_HOUSES_SYNCHRONIZED = "com.valsavo.client.action.ACTION_HOUSES_SYNCED";
    public final static String ACTION_HOUSES_SYNCHRONIZING = "com.valsavo.client.action.ACTION_HOUSES_SYNCING";
    public final static String ACTION_UPDATE_CAMS_LIST = "com.valsavo.client.action.ACTION_UPDATE_CAMS_LIST";
    public final static String ACTION_RF_SIGNAL_VALUE = "com.valsavo.client.action.RF_SIGNAL_VALUE";
    public final static String ACTION_GET_CC_REQUISITES = "com.valsavo.client.action.ACTION_GET_CC_REQUISITES";
    public final static String ACTION_GROUP_DELETED = "com.valsavo.client.action.ACTION_GROUP_DELETED";
    public final static String ACTION_DEVICE_FROM_GROUP_DELETED = "com.valsavo.client.action.ACTION_DEVICE_FROM_GROUP_DELETED";
    /**
     * The name has no ACTION_ prefix, but the value is in the action namespace like the constants
     * above.
     */
    public final static String STOP_CAMERAS_CONNECTING = "com.valsavo.client.action.STOP_CAMERAS_CONNECTING";

    /**
     * The extra keys below name the payload entries. Several reuse the suffix of their matching
     * action, for example FIND_CAMERA_RESPONSE.
     */
    public final static String EXTRA_FIND_CAMERA_RESPONSE = "com.valsavo.client.extra.FIND_CAMERA_RESPONSE";
    public final static String EXTRA_CAMERA_FULL_INFO_RESPONSE = "com.valsavo.client.extra.CAMERA_FULL_INFO_RESPONSE";
    public final static String EXTRA_LIST_VIDEO_FILES_RESPONSE = "com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE";
    public final static String EXTRA_CAMERA_INFO_RESPONSE = "com.valsavo.client.extra.CAMERA_INFO_RESPONSE";
    public static final String EXTRA_ADD_CAMERA_RESPONSE = "com.valsavo.client.extra.ADD_CAMERA_RESPONSE";
    public static final String EXTRA_CANCEL_OPERATION_RESPONSE = "com.valsavo.client.extra.CANCEL_OPERATION_RESPONSE";
    /**
     * The value uses the same "PREPERTY" spelling as ACTION_PROPERTY_UPDATE.
     */
    public static final String EXTRA_PROPERTY_UPDATE_IDS = "com.valsavo.client.extra.PREPERTY_UPDATE_IDS";
    public final static String EXTRA_DEVICE_ID = "com.valsavo.client.extra.DEVICE_ID";
    /**
     * These two keys end in camelCase suffixes ("groupDeviceIdInHouse", "groupId"), whereas the
     * other extras use upper case.
     */
    public final static String EXTRA_GROUP_DEVICE_ID_IN_HOUSE = "com.valsavo.client.extra.groupDeviceIdInHouse";
    public final static String EXTRA_GROUP_ID= "com.valsavo.client.extra.groupId";
    /**
     * A bare key outside the namespace, so it matches any other use of the plain string "data".
     */
    public final static String DATA = "data";
    /**
     * The value is the same text as the constant's own name.
     */
    public final static String SET_DEFENCE_ERROR_NAMES_KEY = "SET_DEFENCE_ERROR_NAMES_KEY";
}
