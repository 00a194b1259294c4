/*
 * Turns each download state into what the dialog shows: its message text, progress bar and action
 * button. When the download is done, it tells the dialog and closes it. Each state that leaves the
 * dialog open sets a new button listener, so a tap does what fits the current state: start the
 * download when idle, cancel it while downloading, or try again after a failure.
 */
package com.garreza.zznovel.dialog

import com.garreza.zznovel.tts.DownloadState
import com.zhuxshah.mszlhdgwa.R

internal class DownloadResourceCollector(private val dialog: DownloadResourceDialog) {
    operator fun invoke(state: DownloadState) {
        when (state) {
            DownloadState.Idle -> {
                dialog.binding.apply {
                    messageView.text =
                        dialog.context.getString(R.string.ttsdoanload)
                    // Idle and Failed fill the bar to 100 rather than leaving it empty.
                    progressBar.progress = 100
                    actionButton.setOnClickListener(DownloadClickListener(dialog))
                }
            }

            is DownloadState.Downloading -> {
                dialog.binding.apply {
                    messageView.text =
                        dialog.context.getString(R.string.transferdown, state.progress)
                    progressBar.progress = state.progress
                    actionButton.setOnClickListener(CancelClickListener())
                }
            }

            DownloadState.Done -> {
                // onDone is called while the dialog is still showing, before dismiss closes it.
                dialog.onDone()
                dialog.dismiss()
            }

            is DownloadState.Failed -> {
                dialog.binding.apply {
                    messageView.text =
                        dialog.context.getString(R.string.transfererror)
                    progressBar.progress = 100
                    // Unlike the Idle branch, this passes true as the listener's second argument.
                    actionButton.setOnClickListener(DownloadClickListener(dialog, true))
                }
            }
        }
    }

}
