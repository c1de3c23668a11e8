// Stand-in for pocketsphinx-android (not on Maven Central): builds the (empty) recogniser.
package edu.cmu.pocketsphinx;

import java.io.File;
import java.io.IOException;

public class SpeechRecognizerSetup {
    private File acousticModel;
    private File dictionary;

    private SpeechRecognizerSetup() {
    }

    public static SpeechRecognizerSetup defaultSetup() {
        return new SpeechRecognizerSetup();
    }

    public SpeechRecognizerSetup setAcousticModel(File model) {
        acousticModel = model;
        return this;
    }

    public SpeechRecognizerSetup setDictionary(File dictionary) {
        this.dictionary = dictionary;
        return this;
    }

    public SpeechRecognizerSetup setBoolean(String key, boolean value) {
        return this;
    }

    public SpeechRecognizerSetup setKeywordThreshold(float threshold) {
        return this;
    }

    /**
     * Ignores the model, dictionary, flags and threshold and never throws; pocketsphinx builds its
     * decoder from these settings.
     */
    public SpeechRecognizer getRecognizer() throws IOException {
        return new SpeechRecognizer();
    }
}
