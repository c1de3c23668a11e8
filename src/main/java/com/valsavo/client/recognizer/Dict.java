/*
 * Builds a plain-text word list with one word, two spaces and its definition per line. Only the
 * first definition added for each word is kept.
 */
package com.valsavo.client.recognizer;

import java.util.HashSet;
import java.util.Set;

public class Dict {
    private static final String NL = System.getProperty("line.separator");
    private final StringBuilder mDict = new StringBuilder();
    private final Set<String> mWords = new HashSet<>();

    public void add(String word, String definition) {
        // A repeated word is ignored, so adding it again never replaces its earlier definition.
        if (!mWords.contains(word)) {
            mDict.append(word);
            mDict.append("  ");
            mDict.append(definition);
            mDict.append(NL);
            mWords.add(word);
        }
    }

    @Override
    public String toString() {
        return mDict.toString();
    }
}
