/*
 * Holds string keys for events passed within the client: action names that identify an event and
 * extra names that label the data it carries. Matching is by the string value, so two constants
 * match only if their values are equal, whatever their names say. As public static final String
 * constants, the values are copied into each class that uses them at compile time, so a changed
 * value takes effect only where that code is recompiled.
 */
package com.valsavo.client.modules.control_center.controllerLink;

public class ValsavoEvent
{
    /**
     * A generic key with a short value, unlike the prefixed extra keys below.
     */
    public static final String DATA = "data";
    ///* Action */
    public static final String ACTION_DEVICE_TAB_RESELECT = "com.valsavo.client.action.ACTION_DEVICE_TAB_RESELECT";
    public static final String ACTION_CHANGE_PIN_STATUS = "com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS";
    public static final String ACTION_GROUP_DELETED = "com.valsavo.client.action.ACTION_GROUP_DELETED";
    public static final String ACTION_DEVICE_FROM_GROUP_DELETED = "com.valsavo.client.action.ACTION_DEVICE_FROM_GROUP_DELETED";
    public static final String ACTION_STATISTICS_UPDATE = "com.valsavo.client.action.STATISTICS_UPDATE";
    public static final String ACTION_PROPERTY_UPDATE = "com.valsavo.client.action.PREPERTY_UPDATE";
    public static final String ACTION_NOTIFICATION_UPDATE = "com.valsavo.client.action.NOTIFICATION_UPDATE";
    public static final String ACTION_NOTIFICATION_RESELECT = "com.valsavo.client.action.NOTIFICATION_RESELECT";
    public static final String ACTION_NOTIFICATION_LOAD = "com.valsavo.client.action.NOTIFICATION_LOAD";
    public static final String ACTION_NOTIFICATION_V2_LOAD = "com.valsavo.client.action.NOTIFICATION_V2_LOAD";
    public static final String ACTION_CAMERAS_UPDATE = "com.valsavo.client.action.CAMERAS_UPDATE";
    /**
     * Six of the response actions, such as this one, have an EXTRA_ constant with the same suffix
     * below; ACTION_ADD_RF_DEVICE_BY_TYPE_RESPONSE has none.
     */
    public static final String ACTION_CANCEL_OPERATION_RESPONSE = "com.valsavo.client.action.CANCEL_OPERATION_RESPONSE";
    public static final String ACTION_CAMERA_INFO_RESPONSE = "com.valsavo.client.action.CAMERA_INFO_RESPONSE";
    public static final String ACTION_CAMERA_FULL_INFO_RESPONSE = "com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE";
    public static final String ACTION_ADD_CAMERA_RESPONSE = "com.valsavo.client.action.ADD_CAMERA_RESPONSE";
    public static final String ACTION_FIND_CAMERA_RESPONSE = "com.valsavo.client.action.FIND_CAMERA_RESPONSE";
    public static final String ACTION_CAMERA_DEFENCE_UPDATE_ERROR = "com.valsavo.client.action.CAMERA_DEFENCE_ERROR";
    public static final String ACTION_RF_SIGNAL_VALUE = "com.valsavo.client.action.RF_SIGNAL_VALUE";
    /**
     * Unlike its neighbours, this value carries no com.valsavo.client.action prefix. It is the
     * bare name repeated.
     */
    public static final String SET_DEFENCE_ERROR_NAMES_KEY = "SET_DEFENCE_ERROR_NAMES_KEY";
    public static final String ACTION_ADD_RF_DEVICE_BY_TYPE_RESPONSE = "com.valsavo.client.action.ADD_RF_DEVICE_BY_TYPE_RESPONSE";
    public static final String ACTION_GET_CC_REQUISITES = "com.valsavo.client.action.ACTION_GET_CC_REQUISITES";
    public static final String ACTION_STORAGE_STATUS = "com.valsavo.client.action.ACTION_STORAGE_STATUS";
    public static final String ACTION_LOCATE_CHANGE = "com.valsavo.client.action.LOCATE_CHANGE";
    /**
     * The three house-sync values end in SYNCED, SYNCING and SYNC; because the SYNC value is a
     * prefix of the other two, only an exact equality test tells them apart, while a startsWith
     * test on ACTION_HOUSES_SYNCHRONIZE would also match both others.
     */
    public static final String ACTION_HOUSES_SYNCHRONIZED = "com.valsavo.client.action.ACTION_HOUSES_SYNCED";
    public static final String ACTION_HOUSES_SYNCHRONIZING = "com.valsavo.client.action.ACTION_HOUSES_SYNCING";
    public static final String ACTION_HOUSES_SYNCHRONIZE = "com.valsavo.client.action.ACTION_HOUSES_SYNC";
    public static final String ACTION_TOKEN_REFRESH_FAILED = "com.valsavo.client.action.TOKEN_REFRESH_FAILED";
    public static final String ACTION_DOORS_EMPTY = "com.valsavo.client.action.ACTION_DOORS_EMPTY";
    public static final String ACTION_LIST_VIDEO_FILES_RESPONSE = "com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE";
    public static final String ACTION_UPDATE_CAMS_LIST = "com.valsavo.client.action.ACTION_UPDATE_CAMS_LIST";
    /**
     * Named without the ACTION_ prefix, yet its value sits in the same action namespace as its
     * neighbours.
     */
    public static final String STOP_CAMERAS_CONNECTING = "com.valsavo.client.action.STOP_CAMERAS_CONNECTING";
    public static final String ACTION_THEME_CHANGE = "com.valsavo.client.action.THEME_CHANGE";
    public static final String ACTION_STYLE_CHANGE = "com.valsavo.client.action.STYLE_CHANGE";
    /**
     * Success and error come as separate actions for each camera family, so each outcome has a
     * value of its own to match.
     */
    public static final String ACTION_YOOSEE_DEFENCE_UPDATE_SUCCESS = "com.valsavo.client.action.YOOSEE_DEFENCE_SUCCESS";
    public static final String ACTION_YOOSEE_DEFENCE_UPDATE_ERROR = "com.valsavo.client.action.YOOSEE_DEFENCE_ERROR";
    public static final String ACTION_GAOZHI_DEFENCE_UPDATE_SUCCESS = "com.valsavo.client.action.GAOZHI_DEFENCE_SUCCESS";
    public static final String ACTION_GAOZHI_DEFENCE_UPDATE_ERROR = "com.valsavo.client.action.GAOZHI_DEFENCE_ERROR";
    ///* Extra *///
    public static final String EXTRA_DEVICE_ID = "com.valsavo.client.extra.DEVICE_ID";
    /**
     * Unlike the other extra values, these two end in camelCase, so the exact case must be kept
     * when writing or reading them.
     */
    public static final String EXTRA_GROUP_ID = "com.valsavo.client.extra.groupId";
    public static final String EXTRA_GROUP_DEVICE_ID_IN_HOUSE = "com.valsavo.client.extra.groupDeviceIdInHouse";
    public static final String EXTRA_PROPERTY_UPDATE_IDS = "com.valsavo.client.extra.PREPERTY_UPDATE_IDS";
    public static final String EXTRA_CANCEL_OPERATION_RESPONSE = "com.valsavo.client.extra.CANCEL_OPERATION_RESPONSE";
    public static final String EXTRA_CAMERA_FULL_INFO_RESPONSE = "com.valsavo.client.extra.CAMERA_FULL_INFO_RESPONSE";
    public static final String EXTRA_CAMERA_INFO_RESPONSE = "com.valsavo.client.extra.CAMERA_INFO_RESPONSE";
    public static final String EXTRA_ADD_CAMERA_RESPONSE = "com.valsavo.client.extra.ADD_CAMERA_RESPONSE";
    public static final String EXTRA_FIND_CAMERA_RESPONSE = "com.valsavo.client.extra.FIND_CAMERA_RESPONSE";
    public static final String EXTRA_LIST_VIDEO_FILES_RESPONSE = "com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE";
}
