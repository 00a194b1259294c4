/*
 * Handles the close and action buttons of UpgradeDialog. kind 0 dismisses only while visible is
 * true and logs ver_type and whether the app is installed. Any other kind logs the click. If the
 * configured app_name differs from this app's package or the app is installed, it copies the
 * device id to the clipboard and opens app_link with that id appended. If the app is not
 * installed, it then opens a store page chosen by ver_type.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.helper.CommonUtils
import com.facebook.appevents.g
import device.DeviceInfo

class UpdatePopupClickListener(
    val dialog: UpgradeDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val upgrade = dialog
                // visible, installed and appConfig are read with !!, so a null value throws
                // NullPointerException.
                if (upgrade.visible!!) {
                    upgrade.dismiss()
                    val s = if (upgrade.installed!!) "open" else "down"
                    g.s("pop_upver_close", "type", upgrade.appConfig!!.ver_type.toString(), "tran", s)
                }
            }
            else -> {
                val upgrade = dialog
                val s = if (upgrade.installed!!) "open" else "down"
                g.s("pop_upver_click", "type", upgrade.appConfig!!.ver_type.toString(), "tran", s)
                // For example, when app_name equals this package and installed is false, this
                // block is skipped and only the store step below runs.
                if (!upgrade.appConfig!!.app_name.equals(upgrade.context.packageName) || upgrade.installed!!) {
                    val deviceId = DeviceInfo.getDeviceId()
                    val clipboard = GlobleApplication.instance!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    if (!TextUtils.isEmpty(deviceId)) {
                        val clip = ClipData.newPlainText("devid", deviceId)
                        clipboard.setPrimaryClip(clip)
                    }
                    CommonUtils.openUrl(upgrade.getContext(), upgrade.appConfig!!.app_link + "/" + DeviceInfo.getDeviceId())
                }
                if (!upgrade.installed!!) {
                    // ver_type 0 or 1 opens the Play web URL through openAppStore. 2 or 3 tries
                    // the market scheme first. 4 and 5 pass ver_url. Any other value opens
                    // nothing.
                    when (upgrade.appConfig!!.ver_type) {
                        0, 1 -> {
                            val url = "https://play.google.com/store/apps/details?id=" + upgrade.appConfig!!.app_name
                            CommonUtils.openAppStore(upgrade.getContext(), url)
                        }
                        2, 3 -> run {
                            val context = upgrade.getContext()
                            val pkg: String = upgrade.appConfig!!.app_name
                            // Prefer the store app; fall back to the web store page
                            try {
                                val intent = Intent()
                                intent.data = Uri.parse("market://details?id=" + pkg)
                                intent.action = Intent.ACTION_VIEW
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            } catch (er: Exception) {
                                CommonUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + pkg)
                            }
                        }
                        4 -> CommonUtils.openAppStore(upgrade.getContext(), upgrade.appConfig!!.ver_url)
                        5 -> CommonUtils.openAppStore(upgrade.getContext(), upgrade.appConfig!!.ver_url)
                    }
                }

            }
        }
    }
}
