/*
 * Callback that receives the DeviceView of a clicked list entry.
 */
package com.valsavo.client.adapters.interfaces;

import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(DeviceView deviceView);
}
