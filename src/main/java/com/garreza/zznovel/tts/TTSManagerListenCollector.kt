/*
 * Turns each TtsEvent from the event bus into TTSManager state: speaking flags, progress,
 * highlight range, play time and notices. Most events first call onSpeechActive. A stop event
 * resets playback state and cancels the manager's listen job. A done event moves the page loader
 * to the next page or chapter; when nothing follows, it plays a short sound and stops the manager.
 * The collector keeps no state of its own, and TTSManagerStartTts creates one per event.
 */
package com.garreza.zznovel.tts

import android.media.MediaPlayer

import com.garreza.zznovel.R
import com.garreza.zznovel.helper.AppHelper
import com.garreza.zznovel.helper.SoundEffects

import kotlinx.coroutines.flow.FlowCollector

class TTSManagerListenCollector(
    private val manager: TTSManager
) : FlowCollector<TtsEvent> {
    override suspend fun emit(value: TtsEvent) {
        when (value) {
            is TtsStopEvent -> {
                // Both the manager flag and the global TtsPlayState are cleared, since callers may
                // observe either one.
                manager.isSpeaking.value = false
                TtsPlayState.isPlaying.value = false
                manager.onSpeechIdle()
                manager.playTime.value = PlayTime(0L, 0L)
                // This emit runs inside listenJob, so cancelling it ends the collection; nulling
                // it lets the next start create a fresh job.
                manager.listenJob?.cancel(null)
                manager.listenJob = null
            }

            TtsStartEvent -> {
                manager.onSpeechActive()
            }

            is TtsSeekEvent -> {
                manager.onSpeechActive()
                manager.currentPosition.value = value.start + value.offset
            }

            is TtsProgressEvent -> {
                manager.onSpeechActive()
                val index = value.index
                // Characters are counted only for indices past maxSpokenIndex, so replays are not
                // counted twice: with max 5, events at 6 then 4 add only the text length of 6.
                if (index > manager.maxSpokenIndex) {
                    manager.readCharCount.value = manager.readCharCount.value + value.text.length
                    manager.maxSpokenIndex = index
                }
                manager.spokenIndex.value = index
                manager.currentPosition.value = index
                manager.readProgress.value = ReadProgress(value.current, value.total)
                AppHelper.log("_ttsProgress: ${value.current} / ${value.total}")
                manager.highlightRange.value = value.rangeStart to value.rangeEnd
            }

            is TtsStateEvent -> {
                manager.onSpeechActive()
                AppHelper.log("TTS State changed: ${value.state}")
                manager.ttsState.value = value.state
            }

            TtsDoneEvent -> {
                manager.onSpeechActive()
                manager.onSpeechIdle()
                val loader = manager.pageLoader
                // Turn to the next page, or to the next chapter on the last page
                val canPlayNext = if (loader.curChapter != null && loader.curChapter.content != null) {
                    if (loader.curPageIndex < loader.curChapter.content.pages.size - 1) {
                        val next = loader.curPageIndex + 1
                        if (loader.isPrepared) {
                            loader.prepareDisplay()
                            loader.skipToPage(next)
                        }
                        true
                    } else {
                        loader.skipNextChapter()
                    }
                } else {
                    false
                }
                // The end sound plays only if no sound is already playing, and a failure to play
                // it is ignored; the manager stops either way.
                if (!canPlayNext) {
                    try {
                        if (SoundEffects.player?.isPlaying != true) {
                            SoundEffects.player?.release()
                            SoundEffects.player = MediaPlayer.create(manager.context, R.raw.fgl)
                            SoundEffects.player?.setOnCompletionListener { mp ->
                                if (SoundEffects.player === mp) SoundEffects.player = null
                                mp.release()
                            }
                            SoundEffects.player?.start()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                    manager.stop()
                }
            }

            is TtsTimeEvent -> {
                manager.playTime.value = value.time
            }

            is TtsNoticeEvent -> {
                manager.notices.emit(value.code)
            }
        }
    }
}
