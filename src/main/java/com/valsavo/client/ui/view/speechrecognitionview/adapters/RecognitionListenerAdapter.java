/*
 * Supplies empty bodies for the recogniser callbacks it overrides, so a subclass, such as one
 * given to RecognitionProgressView.setRecognitionListener, overrides only those it needs.
 */
package com.valsavo.client.ui.view.speechrecognitionview.adapters;

import android.os.Bundle;
import android.speech.RecognitionListener;

/**
 * RecognitionListener with empty callbacks, so a listener overrides only the ones it needs.
 */
public abstract class RecognitionListenerAdapter implements RecognitionListener {

    /**
     * Empty bodies, so these calls are ignored unless a subclass overrides them.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    /**
     * Errors are dropped without notice unless this is overridden.
     */
    @Override
    public void onError(int error) {
    }

    @Override
    public void onResults(Bundle results) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
