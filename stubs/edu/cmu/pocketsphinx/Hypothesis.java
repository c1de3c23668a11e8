// Stand-in for pocketsphinx-android (not on Maven Central): a recognition hypothesis.
package edu.cmu.pocketsphinx;

public class Hypothesis {
    private final String hypstr;

    public Hypothesis(String hypstr) {
        this.hypstr = hypstr;
    }

    public String getHypstr() {
        return hypstr;
    }
}
