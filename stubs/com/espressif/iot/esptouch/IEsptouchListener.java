// Stand-in for EspTouch (not on Maven Central): told of each device found during smart-config.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);

    void onEsptouchEBADF();
}
