// Stand-in for the Gwell panorama SDK listener com.gwell.pano.PanoListener: events of a PanoView (used only by the in-tree BasePanoActivity).
package com.gwell.pano;

public interface PanoListener {
    void onPanoReady();

    void onFrameReady();

    void onImageSaved(int result, String path);

    void onImageLoaded(int result, String path);
}
