/*
 * Drives two one-second ticks of the reading service, chosen by action: a sleep timer, and a
 * countdown to preloading data. Each tick reposts its runnable on the main handler before anything
 * else, so ticking goes on while paused; a paused tick simply does not count. Each loop ends by
 * removing its callback once its limit is reached.
 */
package app.reader.settings2;

import android.content.Intent;

import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.ttsplay.TTSService;

public final class TtsTimer implements Runnable {

    public final int action;

    public final TTSService service;

    public TtsTimer(TTSService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                TTSService ttsService = this.service;
                ttsService.mainHandler.postDelayed(ttsService.timerTick, 1000L);
                if (this.service.paused) {
                    return;
                }
                // Elapsed time grows by 1000 ms per unpaused tick. Listeners get the formatted
                // remaining time and the end time on every such tick.
                this.service.timerElapsed += 1000;
                Intent intent = new Intent("action_tts_timeover");
                intent.putExtra("extra_tts_timeover", this.service.formatRemainingTime());
                intent.putExtra("tts_current_time", this.service.timerEnd);
                ttsService.sendBroadcast(intent);
                this.service.updateNotification(this.service.currentBook);
                // Sleep timer ran out: stop reading and close the service
                if (this.service.timerElapsed >= this.service.timerDuration) {
                    // Removing timerTick cancels the post made at the top of this same tick, which
                    // ends the loop.
                    this.service.mainHandler.removeCallbacks(this.service.timerTick);
                    TtsSession session = this.service.player;
                    if (session != null) {
                        TtsSession.speaking = false;
                        session.settings.skipByVoice = true;
                        PrefsHolder.getInstance().putBoolean("SKIPBYVOICE", true);
                        session.synthesizer.stop();
                        session.synthesizer.pause();
                        this.service.ttsSettings.setSkipTouch(true);
                    }
                    this.service.sendBroadcast(new Intent("action_ttsbottom_out"));
                    this.service.stopSelf();
                    return;
                }
                return;
            default:
                this.service.mainHandler.postDelayed(this.service.progressTick, 1000L);
                if (this.service.paused) {
                    return;
                }
                Long interval = this.service.updateInterval;
                // Example: with updateInterval at 5000, the fifth unpaused tick reaches 5000,
                // cancels progressTick and asks for a preload. tickCounter is not reset here.
                this.service.tickCounter += 1000;
                int elapsed = this.service.tickCounter;
                if (elapsed >= interval) {
                    this.service.mainHandler.removeCallbacks(this.service.progressTick);
                    this.service.sendBroadcast(new Intent("action_preload_data"));
                    return;
                }
                return;
        }
    }
}
