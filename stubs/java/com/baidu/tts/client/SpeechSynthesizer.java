// Stand-in for the Baidu TTS SDK (com.baidu.tts.client.SpeechSynthesizer), which no Maven registry
// serves. It keeps the SDK's calls and callback order: each queued sentence is synthesized into
// 16-bit mono PCM (a voiced tone per character, its length set by the text and the speed) and played
// through AudioTrack on the stream it was given, on one worker thread.
package com.baidu.tts.client;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";

    public static final int ERROR_TEXT_EMPTY = -5;
    public static final int ERROR_MODEL_MISSING = -9;
    public static final int ERROR_NOT_INITIALIZED = -11;
    public static final int ERROR_NO_NETWORK = -15;

    private static final String TAG = "SpeechSynthesizer";
    private static final int SAMPLE_RATE = 16000;
    /** Audio is written and reported in 100 ms chunks. */
    private static final int CHUNK_BYTES = SAMPLE_RATE / 10 * 2;

    private static SpeechSynthesizer instance;

    private final Object lock = new Object();
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private TtsMode mode;
    private int streamType = AudioManager.STREAM_MUSIC;
    private AudioTrack track;
    private Thread worker;
    private boolean paused;
    /** Raised by stop and initTts: a sentence of an older generation is dropped without callbacks. */
    private int generation;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    /**
     * secretKey is ignored and the call always returns 0 in this stub; the SDK uses the secret
     * key, with the API key, for its online authorization.
     */
    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    /**
     * In this stub auth succeeds whenever an app id and API key are set, without checking them and
     * ignoring mode; the SDK's auth checks the credentials with Baidu's service.
     */
    public AuthInfo auth(TtsMode mode) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey)) {
            return new AuthInfo(new TtsError("app id or api key not set"));
        }
        return new AuthInfo(null);
    }

    public int setParam(String key, String value) {
        synchronized (lock) {
            params.put(key, value);
        }
        return 0;
    }

    /** Switches the offline voice to a speech model file and a text model file. */
    public int loadModel(String speechModelPath, String textModelPath) {
        setParam(PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        setParam(PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        for (String path : new String[]{speechModelPath, textModelPath}) {
            if (path == null || !new File(path).canRead()) {
                return ERROR_MODEL_MISSING;
            }
        }
        return 0;
    }

    public void setAudioStreamType(int streamType) {
        synchronized (lock) {
            if (this.streamType != streamType && track != null) {
                track.release();
                track = null;
            }
            this.streamType = streamType;
        }
    }

    public int initTts(TtsMode mode) {
        stop();
        synchronized (lock) {
            this.mode = mode;
        }
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        synchronized (lock) {
            if (worker == null) {
                worker = new Thread(this::workLoop, "tts-synthesizer");
                worker.setDaemon(true);
                worker.start();
            }
            queue.addAll(bags);
            lock.notifyAll();
        }
        return 0;
    }

    /** Drops the queue and the sentence being spoken, without callbacks. */
    public int stop() {
        synchronized (lock) {
            queue.clear();
            generation++;
            paused = false;
            if (track != null) {
                track.pause();
                track.flush();
            }
            lock.notifyAll();
        }
        return 0;
    }

    public int pause() {
        synchronized (lock) {
            paused = true;
            if (track != null) track.pause();
        }
        return 0;
    }

    public int resume() {
        synchronized (lock) {
            paused = false;
            if (track != null) track.play();
            lock.notifyAll();
        }
        return 0;
    }

    private void workLoop() {
        while (true) {
            SpeechSynthesizeBag bag;
            int gen;
            synchronized (lock) {
                while (queue.isEmpty() || paused) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                bag = queue.poll();
                gen = generation;
            }
            speakOne(bag, gen);
        }
    }

    private void speakOne(SpeechSynthesizeBag bag, int gen) {
        String id = bag.getUtteranceId();
        String text = bag.getText();
        if (TextUtils.isEmpty(text)) {
            report(id, ERROR_TEXT_EMPTY, "text is empty");
            return;
        }
        String error = null;
        int code = 0;
        synchronized (lock) {
            if (mode == null) {
                code = ERROR_NOT_INITIALIZED;
                error = "engine not initialized";
            } else if (mode == TtsMode.MIX) {
                for (String key : new String[]{PARAM_TTS_TEXT_MODEL_FILE, PARAM_TTS_SPEECH_MODEL_FILE}) {
                    String path = params.get(key);
                    if (path == null || !new File(path).canRead()) {
                        code = ERROR_MODEL_MISSING;
                        error = "model file missing: " + path;
                    }
                }
            } else if (!networkConnected()) {
                code = ERROR_NO_NETWORK;
                error = "network not connected";
            }
            // The rest of the batch cannot be spoken either.
            if (error != null) queue.clear();
        }
        if (error != null) {
            report(id, code, error);
            return;
        }
        SpeechSynthesizerListener l = listener;
        l.onSynthesizeStart(id);
        byte[] pcm = synthesize(text);
        l.onSynthesizeDataArrived(id, pcm, text.length(), 0);
        l.onSynthesizeFinish(id);
        if (play(id, text, pcm, gen, l)) l.onSpeechFinish(id);
    }

    /** Plays the sentence in chunks, paced to its length; false when stop dropped it. */
    private boolean play(String id, String text, byte[] pcm, int gen, SpeechSynthesizerListener l) {
        AudioTrack t;
        synchronized (lock) {
            if (gen != generation) return false;
            if (track == null) {
                int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, CHUNK_BYTES * 2), AudioTrack.MODE_STREAM);
            }
            t = track;
            t.play();
        }
        l.onSpeechStart(id);
        for (int off = 0; off < pcm.length; off += CHUNK_BYTES) {
            int len = Math.min(CHUNK_BYTES, pcm.length - off);
            long chunkStart;
            synchronized (lock) {
                while (paused && gen == generation) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return false;
                    }
                }
                if (gen != generation) return false;
                chunkStart = now();
            }
            t.write(pcm, off, len);
            // A device's write returns once the buffer takes the chunk; the wait keeps the clock
            // with the audio where write does not block.
            long until = chunkStart + len * 1000L / (SAMPLE_RATE * 2);
            synchronized (lock) {
                long now;
                while (gen == generation && (now = now()) < until) {
                    try {
                        lock.wait(until - now);
                    } catch (InterruptedException e) {
                        return false;
                    }
                }
                if (gen != generation) return false;
            }
            l.onSpeechProgressChanged(id, (int) ((long) (off + len) * text.length() / pcm.length));
        }
        return true;
    }

    /** A voiced tone for each character and a rest for each space or punctuation mark. */
    private byte[] synthesize(String text) {
        int speed, volume, pitch;
        String speaker;
        synchronized (lock) {
            speed = intParam(PARAM_SPEED, 5);
            volume = intParam(PARAM_VOLUME, 5);
            pitch = intParam(PARAM_PITCH, 5);
            speaker = params.get(PARAM_SPEAKER);
        }
        // speed 0..15: 500 ms a character at 0, 250 ms at 5, 125 ms at 15
        int charSamples = SAMPLE_RATE * 250 / 1000 * 10 / (Math.max(0, Math.min(15, speed)) + 5);
        double base = "1".equals(speaker) ? 120 : "3".equals(speaker) ? 150 : "4".equals(speaker) ? 300 : 220;
        base *= 0.75 + Math.max(0, Math.min(15, pitch)) / 20.0;
        double amplitude = 3000 + 1500 * Math.max(0, Math.min(15, volume));
        byte[] pcm = new byte[text.length() * charSamples * 2];
        for (int c = 0; c < text.length(); c++) {
            char ch = text.charAt(c);
            if (!Character.isLetterOrDigit(ch)) continue;
            double freq = base * (1 + (ch % 7) / 12.0);
            for (int i = 0; i < charSamples; i++) {
                // rises over the first tenth, fades over the last third
                double envelope = Math.min(1.0, Math.min(i / (charSamples * 0.1), (charSamples - i) / (charSamples / 3.0)));
                short s = (short) (amplitude * envelope * Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE));
                int at = (c * charSamples + i) * 2;
                pcm[at] = (byte) s;
                pcm[at + 1] = (byte) (s >> 8);
            }
        }
        return pcm;
    }

    /** Real time, so the pacing holds where the system clock is a test's. */
    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    private int intParam(String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private boolean networkConnected() {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void report(String id, int code, String description) {
        LoggerProxy.d(TAG, "error " + code + " " + description);
        SpeechSynthesizerListener l = listener;
        if (l != null) l.onError(id, new SpeechError(code, description));
    }
}
