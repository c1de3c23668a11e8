package com.valsavo.client.base.devices

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile

@StabilityInferred(parameters = 0)
class DeviceHolder {

    // Collects the tiles of all supported devices in a fixed order.
    suspend fun getAll(): List<Tile> {
        // Entries with parentheses are called again on every getAll run, in list order, and the
        // others are read as properties. Each run builds a new read-only list, so moving a line
        // here changes the order callers receive.
        return listOf(
            pan08(),
            rv3430,
            tion3s,
            tion4s,
            rm3712,
            midea,
            haier,
            haier2,
            equation,
            electorlux,
            ballu,
            ballu2,
            ballu3,
            rc3601(),
            rc3602(),
            tpEquation,
            cc1,
            rl3121(),
            rl3122(),
            rl3120(),
            rl3126(),
            rl3128(),
            rl310331043105,
            rl3112,
            tz78(),
            pan06(),
            sensor3in1(),
            re3301,
            re3305,
            re3310,
            re3311,
            re3313,
            re3312,
            re3316,
            re3317,
            tz69g(),
            tz67g(),
            tz68g(),
            pan03(),
            rs3201(),
            rs3203(),
            rs3210(),
            krGd13(),
            rs3250(),
            rms3209(),
            rs3220(),
            rs3222(),
            rv3402,
            rv3403,
            rv34043415,
            rv3405,
            rv34063408,
            rv3407,
            rv3409,
            rv34103412,
            rv34113413,
            rv3414,
            rv3416,
            rv3401(),
            rlp3810(),
            rs3225(),
            re3315
        )
    }
}
