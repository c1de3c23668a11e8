// Stand-in for the baresip library's VideoView (libbaresip_shared module is not available): the surface remote video would be drawn on; nothing is drawn without the native media engine.
package com.valsavo.android.voip.baresip;

import android.content.Context;
import android.view.SurfaceView;

public class VideoView {
    public final SurfaceView surfaceView;

    public VideoView(Context context) {
        surfaceView = new SurfaceView(context);
    }
}
