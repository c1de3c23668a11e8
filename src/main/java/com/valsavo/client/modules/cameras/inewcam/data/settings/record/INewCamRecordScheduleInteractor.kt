/*
 * Implements the record schedule interface and declares no members of its own.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordScheduleInteractor

class INewCamRecordScheduleInteractor : IRecordScheduleInteractor
