// Stand-in for the Fenrofen camera SDK listener com.fenrofen.sdk.listener.CameraSearchListener: events of a camera setup search.
package com.fenrofen.sdk.listener;

import com.fenrofen.sdk.bean.CameraInfo;

public interface CameraSearchListener {
    void onCameraSearchFinished();

    void onCameraSearchDetected(CameraInfo cameraInfo);

    void onRefreshProgress(int time);
}
