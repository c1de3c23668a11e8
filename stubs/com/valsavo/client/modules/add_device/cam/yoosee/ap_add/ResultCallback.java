// Stand-in for the Yoosee AP-mode Wi-Fi config SDK piece (vendor code, not on any registry): told of the camera's UDP answers.
package com.valsavo.client.modules.add_device.cam.yoosee.ap_add;

public interface ResultCallback {
    void onStart();

    void onError(Throwable throwable);

    void onStateChange(String naturalId, int stateCode);

    void onConfigPwdSuccess(String naturalId, int stateCode);
}
