package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

fun offSleepMode(model: FenrofenMonitorViewModel) {
    model.showPreview.value = true
    model.sleepModeState.value = 0
}
