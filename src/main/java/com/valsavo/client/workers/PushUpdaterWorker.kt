/*
 * Runs a background job on the IO scheduler that sends or deletes the push token through
 * PushRepository, picked by an integer under WORK_TYPE_KEY in the input data. A repository error
 * ends the job as failed, so WorkManager does not run it again.
 */
package com.valsavo.client.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.valsavo.client.repositories.PushRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PushUpdaterWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

  companion object {
    const val WORK_TYPE_KEY = "workTypeKey"
    const val WORK_SEND_TOKEN = 1
    const val WORK_DELETE_TOKEN = 2
  }

  override fun getBackgroundScheduler(): Scheduler = Schedulers.io()

  override fun createWork(): Single<Result> {
    // A request without the key falls back to sending the token, and any value other than the two
    // constants fails at once.
    return when (inputData.getInt(WORK_TYPE_KEY, WORK_SEND_TOKEN)) {
      WORK_SEND_TOKEN -> {
        PushRepository.sendToken()
          .map { Result.success() }
          .onErrorReturn { Result.failure() }
      }
      WORK_DELETE_TOKEN -> {
        PushRepository.deleteToken()
          .andThen(Single.just(Result.success()))
          .onErrorReturn { Result.failure() }
      }
      else -> Single.just(Result.failure())
    }
  }
}
