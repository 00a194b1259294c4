/*
 * Runs one of three steps of reading aloud for the service, chosen by action. Action 0 halts the
 * current session and clears it. Action 1 builds and configures a new session and its speech
 * engine, then posts action 2 one second later. Any other action announces that loading is done
 * and starts the session speaking. The session is shared with the rest of the service through
 * service.player.
 */
package app.reader.settings2;

import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import app.platform.PlatformHelper;
import app.reader.config.ReaderSettings;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.ttsplay.TTSService;

import java.util.ArrayList;

public final class TtsStartTask implements Runnable {

    public final int action;

    public final TTSService service;

    public TtsStartTask(TTSService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Clears the shared speaking flag and saves SKIPBYVOICE, then stops and pauses the
                // engine. The player is cleared even when no session existed.
                if (this.service.player != null) {
                    this.service.ttsSettings.setSkipTouch(true);
                    final TtsSession session = this.service.player;
                    TtsSession.speaking = false;
                    session.settings.skipByVoice = true;
                    PrefsHolder.getInstance().putBoolean("SKIPBYVOICE", true);
                    session.synthesizer.stop();
                    session.synthesizer.pause();
                }
                this.service.player = null;
                return;
            case 1:
                final TTSService s = this.service;
                TtsSession newSession = new TtsSession();
                newSession.settings = ReaderSettings.getInstance();
                newSession.mode = TtsMode.MIX;
                newSession.bags = new ArrayList<>();
                newSession.pendingChunks = new ArrayList<>();
                // Constructing the paths also creates the model directory and picks the voice from
                // the saved sound type.
                final TtsModelPaths ttsModelPaths = new TtsModelPaths();
                newSession.modelPaths = ttsModelPaths;
                LoggerProxy.printable(false);
                boolean modelsReadable = newSession.modelFilesReadable();
                // Mixed mode needs both local model files. When either is unreadable, the session
                // falls back to online-only mode.
                if (!modelsReadable) {
                    newSession.mode = TtsMode.ONLINE;
                }
                newSession.synthesizer = SpeechSynthesizer.getInstance();
                newSession.synthesizer.setContext(s);
                newSession.synthesizer.setSpeechSynthesizerListener(new PlatformHelper(newSession));
                // The app id, key and secret come from preferences, with fixed defaults when none
                // is saved.
                newSession.synthesizer.setAppId(((SharedPreferences) PrefsHolder.getInstance().prefs).getString("TTSID", "YOUR_TTS_APP_ID"));
                newSession.synthesizer.setApiKey(((SharedPreferences) PrefsHolder.getInstance().prefs).getString("TTSKEY", "YOUR_TTS_API_KEY"), ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("TTSSECRECT", "YOUR_TTS_SECRET_KEY"));
                setup:
                {
                    // Authorisation and the model-file parameters happen only when local models
                    // are readable. In online mode the engine is configured and started straight
                    // away.
                    if (modelsReadable) {
                        AuthInfo authInfo = newSession.synthesizer.auth(newSession.mode);
                        if (!authInfo.isSuccess()) {
                            // Offline auth failed: the engine is left uninitialised
                            authInfo.getTtsError().getDetailMessage();
                            newSession.authFailed = true;
                            break setup;
                        }
                        newSession.authFailed = false;
                        newSession.synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, ttsModelPaths.textPath);
                        newSession.synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, ttsModelPaths.speechModelPath);
                    }
                    // Speed here is the static value last read by applyParams, or 5 if that has
                    // never run.
                    newSession.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, TtsSession.getSpeaker());
                    SpeechSynthesizer speechSynthesizer = newSession.synthesizer;
                    speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
                    newSession.synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "" + TtsSession.speed);
                    newSession.synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
                    newSession.synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
                    newSession.synthesizer.setAudioStreamType(2);
                    newSession.synthesizer.initTts(newSession.mode);
                }
                // The session becomes the player even when auth failed and initTts was skipped, so
                // later steps still find it.
                this.service.player = newSession;
                // speak casts this holder's value to TTSService, so the holder is built around the
                // service.
                this.service.player.holder = new TypedHolder(s, 5);
                boolean modelsStillReadable = this.service.player.modelFilesReadable();
                // With no readable models and no network, voice reading is switched off and action
                // 2 is never posted.
                if (!modelsStillReadable && !CommonUtils.isNetworkConnected()) {
                    this.service.ttsSettings.skipByVoice = true;
                    PrefsHolder.getInstance().putBoolean("SKIPBYVOICE", true);
                    return;
                } else {
                    HandlerUtils.postDelayed(new TtsStartTask(s, 2), 1000L);
                    return;
                }
            default:
                // Reached for action 2 and for any value other than 0 and 1. The broadcast is sent
                // even when no session exists.
                this.service.sendBroadcast(new Intent("action_tts_loaddone"));
                TtsSession current = this.service.player;
                if (current != null) {
                    current.speak();
                    return;
                }
                return;
        }
    }
}
