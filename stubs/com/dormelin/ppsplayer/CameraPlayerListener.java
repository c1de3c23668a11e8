// Stand-in for the Fenrofen player callback com.dormelin.ppsplayer.CameraPlayerListener: result of a snapshot taken from PPSGLSurfaceView.
package com.dormelin.ppsplayer;

public interface CameraPlayerListener {
    void PPSuccessHandler(String data);

    void PPFailureError(String code);
}
