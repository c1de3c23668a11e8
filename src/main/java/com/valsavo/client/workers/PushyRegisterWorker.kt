/*
 * Runs a background job on the IO scheduler that awaits registerPushyUserIfNeed, reporting success
 * once it completes and asking WorkManager to retry on any error.
 */
package com.valsavo.client.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.valsavo.client.repositories.PushRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PushyRegisterWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

  override fun getBackgroundScheduler(): Scheduler = Schedulers.io()

  override fun createWork(): Single<Result> {
    return PushRepository.registerPushyUserIfNeed()
      .andThen(Single.just(Result.success()))
      .onErrorReturn { Result.retry() }
  }
}
