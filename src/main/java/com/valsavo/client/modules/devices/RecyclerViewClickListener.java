/*
 * Callback that receives the DeviceView of a clicked list entry.
 */
package com.valsavo.client.modules.devices;

import com.valsavo.client.base.devices.base.views.DeviceView;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(DeviceView device);
}
