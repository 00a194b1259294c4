/*
 * Applies each TtsEvent to the manager's state flows; most branches clear pending work first.
 * Sentence events move the highlight and count characters read. Finished either moves on through
 * the playlist or plays an end sound and finishes. Stop tears playback down.
 */
package com.garreza.zznovel.tts

import android.media.MediaPlayer
import com.garreza.zznovel.helper.AppUtils
import com.garreza.zznovel.helper.ChapterSound
import com.zhuxshah.mszlhdgwa.R

internal class TtsEventCollector(private val manager: TTSManager) {
    suspend operator fun invoke(event: TtsEvent) {
        when (event) {
            is TtsEvent.ProgressUpdate -> manager.progress.value = event.progress
            is TtsEvent.Index -> manager.indexEvents.emit(event.index)
            is TtsEvent.Sentence -> {
                manager.clearPending()
                // Characters are counted only for sentences past lastIndex, so a replay is not
                // counted twice. With lastIndex 3, sentence 2 adds nothing; sentence 4 with 10
                // characters adds 10 and sets lastIndex to 4.
                if (event.index > manager.lastIndex) {
                    manager.charCount.value += event.text.length
                    manager.lastIndex = event.index
                }
                manager.sentenceFlow.value = event.index
                manager.readIndex.value = event.index
                manager.rangeFlow.value = PlaybackRange(event.start, event.end)
                AppUtils.log("_ttsProgress: ${event.start} / ${event.end}")
                manager.chapterFlow.value = Pair(event.chapter, event.paragraph)
            }

            is TtsEvent.Progress -> {
                manager.clearPending()
                // The absolute read position is index plus offset, for example 5 + 12 = 17.
                manager.readIndex.value = event.index + event.offset
            }

            is TtsEvent.StateChanged -> {
                manager.clearPending()
                AppUtils.log("TTS State changed: ${event.state}")
                manager.stateFlow.value = event.state
            }


            is TtsEvent.Stop -> handleStop()
            is TtsEvent.Pause -> manager.clearPending()
            is TtsEvent.Finished -> {
                manager.clearPending()
                manager.stopPlayback()
                val playlist = manager.playlist
                var handled = false
                playlist.current()?.entry?.let { current ->
                    if (playlist.index < current.items.size - 1) {
                        val nextIndex = playlist.index + 1

                        if (playlist.autoPlay) {
                            playlist.jumpTo(nextIndex)
                        }
                        handled = true
                    } else handled = playlist.playNext()
                }
                if (handled) return
                try {
                    // A sound that is already playing is reused. Otherwise a new player is
                    // created, and the previous one is released before the new one replaces it.
                    ChapterSound.player?.takeIf { it.isPlaying } ?: MediaPlayer.create(
                        manager.context,
                        R.raw.all_chapter_finished
                    ).also { created ->
                        ChapterSound.player?.release()
                        ChapterSound.player = created
                        created.setOnCompletionListener { mp ->
                            mp.release()
                            // The shared reference is cleared only if it still points to this
                            // player, so a newer player is kept.
                            if (ChapterSound.player === mp) ChapterSound.player = null
                        }
                    }.start()
                } catch (e: Exception) {
                    e.message
                }
                // Reached whether the end sound started or threw.
                manager.finish()
            }

        }
    }

    /**
     * Resets the listening and enabled flags, stops playback, sets progress to zero and drops the
     * collector job, so the next StartTtsAction launches a fresh one.
     */
    private fun handleStop() {
        manager.listening.value = false
        TtsFlags.enabledFlow.value = false
        manager.stopPlayback()
        manager.progress.value = PlaybackProgress(0, 0)
        manager.ttsJob?.cancel()
        manager.ttsJob = null
    }

}
