// Stand-in for the baresip library's CallQuality (libbaresip_shared module is not available): the quality levels the call screens show.
package com.valsavo.android.voip.baresip;

public enum CallQuality {
    EXCELLENT, GOOD, MODERATE, POOR
}
