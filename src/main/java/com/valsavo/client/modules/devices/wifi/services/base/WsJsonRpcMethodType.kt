/*
 * Defines the JSON-RPC envelope keys and version, plus the method names used over the socket:
 * keep-alive replies, subscriptions, status sync, and create, update and delete events for houses,
 * devices, scripts and device groups.
 */
package com.valsavo.client.modules.devices.wifi.services.base

/**
 * toJsonRpcString uses these as the envelope keys, and its webrtc_close branch writes "jsonrpc" as
 * a literal but still takes JSONRPC_VERSION.
 */
const val JSONRPC_VERSION_PROPERTY = "jsonrpc"
const val JSONRPC_VERSION = "2.0"
const val JSONRPC_METHOD_PROPERTY = "method"
const val JSONRPC_PARAMS_PROPERTY = "params"

object WsJsonRpcMethodType {
    /**
     * The first six values are the same strings that WSMessageType holds.
     */
    const val OK = "ok"
    const val PING = "ping"
    const val PONG = "pong"
    const val SERVER_TIME = "server_time"
    const val ERROR = "error"
    const val UNKNOWN = "unknown"

    const val JSONRPC_METHOD_SUBSCRIBE = "subscribe"
    const val JSONRPC_METHOD_UNSUBSCRIBE = "unsubscribe"
    const val JSONRPC_METHOD_SYNC = "sync_status"
    const val JSONRPC_METHOD_UPDATE = "update_status"
    const val DEVICE_CHALLENGE = "device_challenge"
    const val JSONRPC_METHOD_HOUSE_DELETE = "house_delete"
    const val JSONRPC_METHOD_HOUSE_UPDATE = "house_update"
    const val JSONRPC_METHOD_HOUSE_CREATE = "house_create"
    const val JSONRPC_METHOD_DEVICE_CREATE = "device_create"
    const val JSONRPC_METHOD_DEVICE_UPDATE = "device_update"
    const val JSONRPC_METHOD_DEVICE_DELETE = "device_delete"
    const val JSONRPC_METHOD_SCRIPT_CREATE = "script_create"
    const val JSONRPC_METHOD_SCRIPT_UPDATE = "script_update"
    const val JSONRPC_METHOD_SCRIPT_DELETE = "script_delete"
    const val JSONRPC_METHOD_DEVICE_GROUP_CREATE = "device_group_create"
    const val JSONRPC_METHOD_DEVICE_GROUP_UPDATE = "device_group_update"
    const val JSONRPC_METHOD_DEVICE_GROUP_DELETE = "device_group_delete"
    const val JSONRPC_METHOD_SYNC_PROJECT_RESPONSE = "sync_project_response"
    const val DEVICE_STATE = "device_state"
    const val DEVICE_STATE_QUERY = "device_state_query"
    const val ONLINE_STATE = "online_state"
    /**
     * Unlike the method names, these two are free-text status strings, and the second is the
     * uppercase "OK", not the lowercase OK above.
     */
    const val SYNC_PROJECT_RESPONSE_ERROR_ALREADY_SYNCED = "device already synced"
    const val SYNC_PROJECT_RESPONSE_SUCCESS_STATUS = "OK"
}
