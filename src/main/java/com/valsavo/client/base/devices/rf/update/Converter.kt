/*
 * Translates raw Rf868Update entries into the Update values that device property classes take in
 * updateProperties. Entries are handled in array order, and each mapped entry appends its update
 * or updates in that same order. Leakage, smoke, opening and motion readings all become
 * Update.Attention, so their type alone does not tell them apart.
 */
package com.valsavo.client.base.devices.rf.update

object Converter {

    /**
     * An empty array gives an empty list. Unlisted variants fall into the empty else branch and
     * produce nothing. For example, [BallValveState, Signal] gives [BallValve, Attention, Signal].
     */
    fun convertStatus(status: Array<Rf868Update>): List<Update> {
        val updates = mutableListOf<Update>()
        for (data in status) {
            when (data) {
                is Rf868Update.BallValveState -> {
                    // A ball valve reading gives two updates: the valve state first, then its
                    // leakage flag as Attention.
                    updates.add(Update.BallValve(data.state))
                    updates.add(Update.Attention(data.leakage))
                }
                is Rf868Update.Humidity -> updates.add(Update.Humidity(data.humidity))
                is Rf868Update.Temperature -> updates.add(Update.Temperature(data.temp))
                is Rf868Update.Leakage -> updates.add(Update.Attention(data.leakage))
                is Rf868Update.Smoke -> updates.add(Update.Attention(data.smoke))
                is Rf868Update.Tamper -> updates.add(Update.Tamper(data.tamper))
                is Rf868Update.Open -> updates.add(Update.Attention(data.open))
                is Rf868Update.Motion -> updates.add(Update.Attention(data.isMove))
                is Rf868Update.Light -> updates.add(Update.Light(data.light))
                is Rf868Update.PrimaryBattery -> updates.add(Update.PrimaryBattery(data.charge, data.isLow))
                is Rf868Update.SecondaryBattery -> updates.add(Update.SecondaryBattery(data.charge, data.isLow))
                is Rf868Update.Signal -> updates.add(Update.Signal(data.rssi))
                is Rf868Update.WaterVolume -> updates.add(Update.WaterVolume(data.volume))
                is Rf868Update.WaterFlow -> updates.add(Update.WaterFlow(data.flow))
                is Rf868Update.SN -> updates.add(Update.SN(data.sn))
                is Rf868Update.IsMagnet -> updates.add(Update.IsMagnet(data.isMagnet))
                is Rf868Update.Relay -> updates.add(Update.Relay(data.ch0, data.ch1, data.ch2, data.ch3, data.ch4, data.ch5, data.ch6, data.ch7))
                is Rf868Update.FirmwareVersion -> updates.add(Update.FirmwareVersion(data.year, data.month, data.number, data.build, data.isDev))
                is Rf868Update.Switch -> updates.add(Update.Switch(data.sw1, data.sw2, data.sw3, data.sw4))
                is Rf868Update.RollerSwitch -> updates.add(Update.RollerSwitch(data.statusRoller))
                is Rf868Update.Dimmer -> updates.add(Update.Dimmer(data.on, data.err_t, data.off_t, data.off_p, data.uout))
                is Rf868Update.Config -> updates.add(Update.Config(data.config))
                else -> {}
            }
        }
        // The result can differ in length from the input, because each ball valve adds an extra
        // entry and unmapped variants add none.
        return updates
    }
}
