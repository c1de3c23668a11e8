// Stand-in for the Fenrofen camera SDK callback com.fenrofen.sdk.mqtt.MqttMessageCallback: push messages from the vendor's MQTT server, which the stand-in never connects to.
package com.fenrofen.sdk.mqtt;

import com.fenrofen.sdk.bean.FamilyMqttMsg;

/** Every message is a no-op default: the app's implementation overrides some of both overload sets. */
public interface MqttMessageCallback {
    default void onSuccess() {
    }

    default void onError(int code, String error) {
    }

    default void onDoorbellCall(String bellJson, boolean isUpdateScreenshot) {
    }

    default void onVoiceDoorbellCall(String deviceId) {
    }

    /** @deprecated the four-argument form carries the sender too. */
    @Deprecated
    default void requestShareDevice(String deviceId, String userName, String msgID) {
    }

    default void requestShareDevice(String deviceId, String userName, String msgID, String extra) {
    }

    /** @deprecated the four-argument form carries the sender too. */
    @Deprecated
    default void requestReceivingDevice(String deviceId, String userName, String msgID) {
    }

    default void requestReceivingDevice(String deviceId, String userName, String msgID, String extra) {
    }

    default void ReceivedDevice(String deviceId) {
    }

    default void onCancelSharingDevice(String deviceId, String userName) {
    }

    default void deviceUnbundled() {
    }

    default void loginOnOtherDevices() {
    }

    default void addDeviceSuccess(String deviceId) {
    }

    default void addDeviceFailed(String deviceId) {
    }

    default void addDeviceFailedUnbundled(String deviceId) {
    }

    default void onChimeDeviceLimit(String deviceId) {
    }

    default void onFamilyMessage(FamilyMqttMsg familyMqttMsg) {
    }

    default void otherMessage(int msgId, String message) {
    }
}
