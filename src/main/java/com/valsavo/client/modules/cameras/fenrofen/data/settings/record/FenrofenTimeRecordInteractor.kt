package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.ITimeRecordInteractor

// Relies on the interface's default implementations
class FenrofenTimeRecordInteractor : ITimeRecordInteractor
