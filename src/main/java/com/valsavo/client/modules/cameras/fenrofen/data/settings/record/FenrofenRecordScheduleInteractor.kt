package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordScheduleInteractor

// Relies on the interface's default implementations
class FenrofenRecordScheduleInteractor : IRecordScheduleInteractor
