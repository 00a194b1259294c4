/*
 * Turns each DownloadState into updates on a DownloadResourceDialog. Those updates are the status
 * text, the progress bar and the action button's listener, or the done callback and closing the
 * dialog.
 */
package com.garreza.zznovel.dialog

import com.garreza.zznovel.tts.DownloadCompleted
import com.garreza.zznovel.tts.DownloadDone
import com.garreza.zznovel.tts.DownloadProgress
import com.garreza.zznovel.tts.DownloadStarting
import com.garreza.zznovel.tts.DownloadState
import listener.ViewClickListener

/**
 * 下载状态处理器
 * 
 * 处理所有下载状态的 UI 更新
 */
object DownloadStateHandler {
    
    /**
     * Every state except DownloadDone replaces the action button's click listener, so taps always
     * use the listener of the latest state.
     */
    fun handle(dialog: DownloadResourceDialog, state: DownloadState) {
        when (state) {
            is DownloadDone -> {
                // The callback runs before dismiss, so it runs while the dialog is still shown.
                dialog.onDownloadDone.invoke()
                dialog.dismiss()
            }
            is DownloadCompleted -> handleCompleted(dialog)
            // DownloadStarting is matched by equality, not by type, unlike the other branches.
            DownloadStarting -> handleStarting(dialog)
            is DownloadProgress -> handleProgress(dialog, state)
        }
    }
    
    private fun handleCompleted(dialog: DownloadResourceDialog) {
        dialog.binding.tvStatus.text = dialog.context.getString(2131886740)
        dialog.binding.progressBar.progress = 100
        dialog.binding.btnAction.setOnClickListener(DownloadClickListener(dialog, 1))
    }
    
    private fun handleStarting(dialog: DownloadResourceDialog) {
        dialog.binding.tvStatus.text = dialog.context.getString(2131886908)
        // Starting also fills the bar, the same as completed; only the text and the listener code
        // (2 versus 1) differ.
        dialog.binding.progressBar.progress = 100
        dialog.binding.btnAction.setOnClickListener(DownloadClickListener(dialog, 2))
    }
    
    private fun handleProgress(dialog: DownloadResourceDialog, state: DownloadProgress) {
        // The same progress value is both the status string's format argument and the bar
        // position.
        dialog.binding.tvStatus.text = dialog.context.getString(2131886739, state.progress)
        dialog.binding.progressBar.progress = state.progress
        dialog.binding.btnAction.setOnClickListener(ViewClickListener(1))
    }
}
