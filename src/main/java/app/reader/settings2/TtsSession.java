/*
 * Holds one reading-aloud session. It splits the shared text into lines, turns each line with
 * readable content into a numbered synthesis request, and hands the batch to the speech engine.
 * The line lists, the pause and speaking flags and the speed are static, so every session shares
 * them. The synthesizer, model paths, bags and holder must all be set, as the start task does,
 * before speak or applyParams is called.
 */
package app.reader.settings2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import app.codeless.TaskRunnable;
import app.reader.config.ReaderSettings;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.ttsplay.TTSService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class TtsSession {

    public static boolean speaking;

    public static String text;

    public static boolean paused;

    public ArrayList<SpeechSynthesizeBag> bags;

    public TypedHolder holder;

    public boolean authFailed;

    public int index;

    public Context context;

    public SpeechSynthesizer synthesizer;

    /**
     * Holds one entry per line of the last text passed to speak, blank or not, so a numeric
     * utterance id can be used as an index here.
     */
    public static final ArrayList<String> sentences = new ArrayList<>();

    public static final ArrayList<Integer> skippedIndexes = new ArrayList<>();

    public int leadingLength = 0;

    public TtsModelPaths modelPaths;

    public TtsMode mode;

    public List<SpeechSynthesizeBag> pendingChunks;

    public ReaderSettings settings;

    public static int speed = 5;

    // True when the text holds Latin letters or CJK characters
    public static boolean hasSpeakableText(String str) {
        // Finds any ASCII letter or any character from U+4E00 to U+9FA5. A text of only digits,
        // spaces or punctuation returns false.
        return Pattern.compile("[a-zA-Z]").matcher(str).find() || str.matches("[\\u4e00-\\u9fa5]") || Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    // Maps the chosen voice type to the engine's speaker id
    public static String getSpeaker() {
        // Traced: sound type 0 gives "1", 1 gives "0", 3 gives "4", and 2 or any other value gives
        // "3".
        int iV = ReaderSettings.getInstance().soundType;
        return iV != 0 ? iV != 1 ? (iV == 2 || iV != 3) ? "3" : "4" : "0" : "1";
    }

    public final void speak() {
        if (TextUtils.isEmpty(text)) {
            // Nothing to read: ask the service to quit
            TTSService service = (TTSService) this.holder.value;
            Intent intent = new Intent(service, (Class<?>) TTSService.class);
            intent.setAction("action_ttsquit");
            CommonUtils.startForegroundServiceSafely(service, intent);
            return;
        }
        if (CommonUtils.isTraditionalChinese()) {
            text = com.facebook.appevents.cloudbridge.c.o(text);
        }
        // Resetting index and all three lists means each call starts a fresh batch rather than
        // appending to the previous one.
        speaking = true;
        this.index = 0;
        ArrayList bagList = this.bags;
        bagList.clear();
        ArrayList lineList = sentences;
        lineList.clear();
        ArrayList emptyList = skippedIndexes;
        emptyList.clear();
        String[] parts = text.split("\n");
        for (int i = 0; i < parts.length; i++) {
            String line = parts[i];
            lineList.add(line);
            // Symbols are stripped before the blank test, so a line of only dots counts as blank.
            // Example: "Hi\n\n...\nYo" yields bags with ids "0" and "3", and skippedIndexes [1,
            // 2].
            String stripped = Pattern.compile("[`~@#$%^&*()|{}\\[\\].<>/~@#￥%……&*（）——|{}【】]").matcher(line).replaceAll("").trim();
            String cleaned = Pattern.compile("\t|\r|\n").matcher(stripped != null ? stripped : "").replaceAll("");
            if (TextUtils.isEmpty(cleaned)) {
                // A blank first line only moves leadingLength. Later blank lines are recorded by
                // index, so utterance ids keep matching line positions even though they skip
                // numbers.
                if (i == 0) {
                    // Example: a first line "  ***" adds 5. leadingLength is never reset here, so it
                    // adds up across calls.
                    this.leadingLength = line.length() + this.leadingLength;
                } else {
                    emptyList.add(Integer.valueOf(i));
                }
            } else {
                SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
                speechSynthesizeBag.setText(cleaned);
                speechSynthesizeBag.setUtteranceId(i + "");
                bagList.add(speechSynthesizeBag);
            }
        }
        // This check runs on the whole text after the bags are built. If nothing is readable, a
        // task is posted through the holder instead of speaking; with no holder, nothing happens.
        if (!hasSpeakableText(text)) {
            TypedHolder typedHolder = this.holder;
            if (typedHolder != null) {
                HandlerUtils.postDelayed(new TaskRunnable(typedHolder, 7), 0L);
                return;
            }
            return;
        }
        applyParams();
        this.synthesizer.batchSpeak(bagList);
    }

    public final void applyParams() {
        // Re-reads the saved speed on every call, with a default of 5. It stores the result in the
        // static field that the start task also uses when it first configures the engine.
        speed = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("TTSSPEED", 5);
        String str = getSpeaker();
        String str2 = String.valueOf(speed);
        this.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, str);
        this.synthesizer.loadModel(this.modelPaths.speechModelPath, this.modelPaths.textPath);
        this.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, str2);
    }

    public final boolean modelFilesReadable() {
        // Returns false at the first of the two model files that cannot be read. The start task
        // uses this to fall back to online mode and to decide whether playback can start at all.
        for (String str : new String[]{this.modelPaths.textPath, this.modelPaths.speechModelPath}) {
            File file = new File(str);
            if (!file.canRead()) {
                file.getName();
                return false;
            }
        }
        return true;
    }
}
