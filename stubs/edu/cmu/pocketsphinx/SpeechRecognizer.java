// Stand-in for pocketsphinx-android (not on Maven Central): there is no recogniser here; listening hears nothing and stopping reports no result.
package edu.cmu.pocketsphinx;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<RecognitionListener> listeners = new HashSet<>();
    private final Map<String, String> keyphraseSearches = new HashMap<>();
    private String searchName;

    SpeechRecognizer() {
    }

    public void addKeyphraseSearch(String name, String phrase) {
        keyphraseSearches.put(name, phrase);
    }

    public void addListener(RecognitionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Only the search name is stored: nothing is recorded and no partial result or speech start or
     * end is reported, whereas pocketsphinx starts a recording thread that feeds its decoder.
     */
    public boolean startListening(String searchName) {
        this.searchName = searchName;
        return true;
    }

    public String getSearchName() {
        return searchName;
    }

    public boolean cancel() {
        boolean wasListening = searchName != null;
        searchName = null;
        return wasListening;
    }

    /**
     * Ends listening; the final result is delivered as null because nothing was recognised.
     */
    public boolean stop() {
        boolean wasListening = searchName != null;
        searchName = null;
        if (wasListening) {
            final Set<RecognitionListener> copy;
            synchronized (listeners) {
                copy = new HashSet<>(listeners);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (RecognitionListener l : copy) {
                        l.onResult(null);
                    }
                }
            });
        }
        return wasListening;
    }
}
