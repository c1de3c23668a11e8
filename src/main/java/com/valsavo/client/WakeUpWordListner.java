/*
 * Runs as a started background service that prepares an offline pocketsphinx keyphrase recognizer
 * and, when the keyphrase is heard while PlugInControlReceiver reports the screen off, opens a
 * voice-recognition activity and stops itself. onCreate starts setupRecognizer, whose AsyncTask
 * builds a grammar and dictionary from assets, copies the acoustic model files to disk and writes
 * the grammar files, then configures the recognizer with one keyphrase search. Its main-thread
 * completion decides, from mDestroyed, the setup error and the screen flag, whether to start
 * listening or to stop the service. Detections then arrive in onPartialResult, which picks the
 * Russian or English activity from the default locale. mRecognizer and mDestroyed are shared
 * between the lifecycle callbacks and that completion step.
 */
package com.valsavo.client;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.valsavo.client.recognizer.DataFiles;
import com.valsavo.client.recognizer.Grammar;
import com.valsavo.client.recognizer.PhonMapper;
import com.valsavo.client.ui.voice.VoiceRecognizeEN;
import com.valsavo.client.ui.voice.VoiceRecognizeRU;
import com.valsavo.client.utils.PlugInControlReceiver;

import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;

public class WakeUpWordListner extends Service implements RecognitionListener {

    /**
     * Name of the keyphrase search. It is used to register and start the search, and to check, in
     * onPartialResult and stopRecognition, whether the keyphrase search is the active one.
     */
    private static final String KWS_SEARCH = "hotword";

    private final String TAG = "Ivan WakeUpWordListner";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
            // Set before shutdown so that a setup task still running sees it in onPostExecute and
            // shuts down the recognizer it built instead of starting to listen.
            mDestroyed = true;
            if (mRecognizer != null) {
                mRecognizer.cancel();
                mRecognizer.shutdown();
            }
            Log.d(TAG, "💀 Упал наш сервис!");
            super.onDestroy();

    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.d(TAG, "👌 Сервис создан!");
        setupRecognizer();

    }


    private void setupRecognizer() {
        // Setup reads assets and writes files, so it runs off the main thread; doInBackground
        // returns the caught IOException, or null on success, and onPostExecute receives that
        // value on the main thread.
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    // Recognizer initialization is a time-consuming and it involves IO,
                    // so we execute it in async task

                    final String  KEYPHRASE_RU = "умный дом";

                    String[] phrase = new String[]{KEYPHRASE_RU};

                    // The grammar's phone mapper is read from the hotwords asset; the grammar
                    // output is what gets written to the JSGF and dictionary files below.
                    PhonMapper phonMapper = new PhonMapper(getAssets().open("dict/ru/hotwords"));
                    Grammar grammar = new Grammar(phrase, phonMapper);

                    // Adds one extra word to the grammar so that it appears in the written
                    // dictionary; it is the same word the keyphrase search listens for.
                    grammar.addWords(
                            "руби"



                    );

                    DataFiles dataFiles = new DataFiles(getPackageName(), "ru");
                    File hmmDir = new File(dataFiles.getHmm());
                    File dict = new File(dataFiles.getDict());
                    File jsgf = new File(dataFiles.getJsgf());

                    // These files must be on disk before the recognizer setup below reads hmmDir
                    // and dict.
                    copyAssets(hmmDir);
                    saveFile(jsgf, grammar.getJsgf());
                    saveFile(dict, grammar.getDict());

                    // Only an IOException is handed back as a setup error; any other exception is
                    // not caught in this method.
                    mRecognizer = SpeechRecognizerSetup.defaultSetup()
                            .setAcousticModel(hmmDir)
                            .setDictionary(dict)
                            .setBoolean("-remove_noise", false)
                            .setKeywordThreshold(1e-1f)
                            .getRecognizer();
                    mRecognizer.addKeyphraseSearch(KWS_SEARCH, "руби");

                } catch (IOException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Exception result) {
                // The service was destroyed while setup ran, so the new recognizer is shut down
                // and nothing starts listening.
                if (mDestroyed) {
                    if (mRecognizer != null)
                        mRecognizer.shutdown();
                    return;
                }
                if (result != null) {
                    onRecognizerSetupError(result);
                } else {
                    // Listening starts only while the screen flag is off; if the screen is on, the
                    // service stops itself right after setup.
                    if (!PlugInControlReceiver.isScreenOn) {
                        onRecognizerSetupComplete();

                    } else {
                        stopSelf();
                    }
                }
            }
        }.execute();
    }

    private void onRecognizerSetupComplete() {
        Log.d(TAG, "👌 Готов к слушанию Wakeup Word");

        // The listener is attached before listening starts, so every callback from this search
        // reaches this service.
        mRecognizer.addListener(WakeUpWordListner.this);
        mRecognizer.startListening(KWS_SEARCH);
    }


    private void onRecognizerSetupError(Exception e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        stopSelf();
    }


    /**
     * Copies only the entries listed directly under hmm/ru into hmmDir, keeping each file name.
     */
    private void copyAssets(final File hmmDir) throws IOException {
        for (String currentItem : getAssets().list("hmm/ru")) {
            final File destFile = new File(hmmDir.getAbsolutePath() + "/" + currentItem);
            final InputStream data = getAssets().open("hmm/ru" + "/" + currentItem);
            FileUtils.copyInputStreamToFile(data, destFile);
        }
    }

    private void saveFile(File outFile, String data) throws IOException {
        final File parentFile = outFile.getParentFile();
        // Missing parent directories are created first; a failed mkdirs is reported as an
        // IOException, which setup returns as an error.
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            throw new IOException("Cannot create directory: " + parentFile);
        }
        FileUtils.writeStringToFile(outFile, data, "UTF8");
    }

    /**
     * The Handler is created when the service is constructed, so it is bound to the main thread's
     * looper.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mStopRecognitionCallback = () -> stopRecognition();

    @Override
    public void onPartialResult(Hypothesis hypothesis) {
        if (hypothesis == null)
            return;


        String text = hypothesis.getHypstr();

        // During the keyphrase search, any non-null partial hypothesis counts as a detection;
        // hypotheses from other searches are only logged.
        if (KWS_SEARCH.equals(mRecognizer.getSearchName())) {

            Log.d(TAG, " 👍 WakeUpWord распознано");

            // With the screen on, a detection launches nothing: listening is halted and the
            // service stops.
            if (PlugInControlReceiver.isScreenOn) {

                // stopRecognition returns early while the keyphrase search is active, so the
                // cancel and stop calls below are what actually halt the recognizer here.
                stopRecognition();
                if (mRecognizer != null) {
                    mRecognizer.cancel();
                    mRecognizer.stop();
                }

                stopSelf();
                Intent intent3 = new Intent(this, WakeUpWordListner.class);

                stopService(intent3);

            } else {
                Intent intent = new Intent(this, VoiceRecognizeRU.class);


                // A default language of "ru" opens VoiceRecognizeRU and any other language opens
                // VoiceRecognizeEN. FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                // started from a service context.
                if (Locale.getDefault().getLanguage().equals("ru")) {
                    intent = new Intent(this, VoiceRecognizeRU.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("BLOCK_SCREEN_AFTER", true);
                }
                else
                {
                    intent = new Intent(this, VoiceRecognizeEN.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("BLOCK_SCREEN_AFTER", true);
                }


                startActivity(intent);


                Intent intent3 = new Intent(this, WakeUpWordListner.class);

                stopService(intent3);

                stopSelf();
            }


        } else Log.d(TAG, text);

    }

    @Override
    public void onResult(Hypothesis hypothesis) {
        // Drops any stop callback still queued on the handler before logging the final hypothesis.
        mHandler.removeCallbacks(mStopRecognitionCallback);
        String text = hypothesis != null ? hypothesis.getHypstr() : null;
        Log.d(TAG, "onResult " + text);
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {

    }

    private SpeechRecognizer mRecognizer;

    private boolean mDestroyed;

    /**
     * Synchronized, and a no-op when there is no recognizer or when the keyphrase search is
     * active; it stops only the other searches.
     */
    private synchronized void stopRecognition() {
        if (mRecognizer == null || KWS_SEARCH.equals(mRecognizer.getSearchName()))
            return;


        mRecognizer.stop();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {

        // START_STICKY lets the system recreate the service after it is killed; onCreate then runs
        // the recognizer setup again.
        return START_STICKY;

    }

    @Override
    public void onError(Exception e) {

        Log.d(TAG, "👊 Ошибка, сорян Борян", e);
        // Any recognizer error ends the service.
        stopSelf();

    }

    @Override
    public void onTimeout() {
        Log.d(TAG, "🕖 Таймаут");
    }



    /**
     * Logs the package of the app used most recently. Lollipop and later query the daily usage
     * stats, key them by last-used time in a TreeMap, and take the entry with the largest key;
     * entries with equal times overwrite each other. Older versions take the first running
     * process. If nothing is found, "NULL" is logged.
     */
    private void printForegroundTask() {


        String currentApp = "NULL";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) this.getSystemService("usagestats");
            long time = System.currentTimeMillis();
            // The window covers the last 1000 * 1000 = 1,000,000 ms, about 16.7 minutes.
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);
            if (appList != null && appList.size() > 0) {
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
                for (UsageStats usageStats : appList) {
                    mySortedMap.put(usageStats.getLastTimeUsed(),
                            usageStats);
                }

                if (mySortedMap != null && !mySortedMap.isEmpty()) {
                    currentApp = mySortedMap.get(
                            mySortedMap.lastKey()).getPackageName();

                }
            }
        } else {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            currentApp = tasks.get(0).processName;
        }

        Log.e(TAG, "Current App in foreground is: " + currentApp);

    }


}
