/*
 * Turns a TextView's text changes into a debounced Boolean stream, delivered on the Android main
 * thread, telling whether the trimmed text is non-empty. Each change is trimmed by a transformer,
 * then passed through an error-reporting retry, a 250 ms debounce, a latest-only Flowable and a
 * length check.
 */
package com.valsavo.client.utils

import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

object RxHelper {

    /**
     * Trimmed password length must exceed this value, so at 0 any non-blank text passes, while "
     * " trims to length 0 and gives false.
     */
    private val PWD_MIN_LENGTH = 0

    // Reports every upstream error to onError and resubscribes instead of terminating
    fun retryWhenError(onError: (Throwable) -> Unit): ObservableTransformer<CharSequence, CharSequence> {
        // The retryWhen notifier emits once per error, after onError runs, and each emission
        // resubscribes upstream instead of letting the error end the stream.
        return ObservableTransformer { observable ->
            observable.retryWhen { errors -> errors.flatMap<Any> { error -> onError(error); Observable.just("") } }
        }
    }

    /**
     * Maps each upstream value to its trimmed form through its own inner stream; the emails
     * themselves are never checked.
     */
    val emailVerifier: ObservableTransformer<CharSequence, CharSequence> =
        ObservableTransformer { upstream ->
            upstream.flatMap { data ->
                Observable.just(data as CharSequence)
                    .map { v -> v.trim() }
                    .singleOrError()
                    .onErrorResumeNext { error: Throwable -> Single.error(error) }
                    .doOnSuccess { Single.just(data) }
                    .toObservable()

            }
        }


    /**
     * Trims like emailVerifier, but any inner failure becomes NoSuchElementException("pswd not
     * valid").
     */
    val pswdVerifier: ObservableTransformer<CharSequence, CharSequence> =
        ObservableTransformer { upstream ->
            upstream.flatMap { data ->
                Observable.just(data as CharSequence)
                    .map { v -> v.trim() }
                    .singleOrError()
                    .onErrorResumeNext { Single.error(NoSuchElementException("pswd not valid")) }
                    .doOnSuccess { Single.just(data) }
                    .toObservable()
            }
        }

    /**
     * Typing "ab " and pausing 250 ms emits true, and clearing the field emits false; the debounce
     * drops keystrokes that come in between.
     */
    fun createPswdVerifier(view: TextView): Flowable<Boolean> {
        return RxTextView
            .textChanges(view)
            .compose<CharSequence>(pswdVerifier)
            .compose(retryWhenError{
                // Logs the error message before the retry resubscribes.
                Timber.e("error: ${it.message}")
            })
            .debounce(250L, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap { v ->
                Flowable.just(v.length > PWD_MIN_LENGTH)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Errors resubscribe without logging, and any text that is not blank after trimming yields
     * true.
     */
    fun createEmailVerifier(view: TextView): Flowable<Boolean> {
        return RxTextView
            .textChanges(view)
            .compose<CharSequence>(emailVerifier)
            .compose(retryWhenError() {})
            .debounce(250L, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap { v -> Flowable.just(v.length > 0) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
