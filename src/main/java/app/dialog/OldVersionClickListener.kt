/*
 * Handles the two buttons of OldVersionDialog. kind 0 closes the dialog and logs a close event.
 * Any other kind opens the system uninstall screen for the dialog's package, records that package
 * in a map saved as JSON under DEL_APP_CHECK, then closes the dialog and logs the event.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.garreza.zznovel.AppLocalSet
import com.garreza.zznovel.helper.PrefsHolder
import com.facebook.appevents.g
import com.google.gson.Gson

class OldVersionClickListener(
    val dialog: OldVersionDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                g.r("pop_oldver_click", "tran", "close")
            }
            else -> {
                val oldDialog = dialog
                val map = AppLocalSet.getDelAppCheck();
                val context = oldDialog.context;
                val pkgName = oldDialog.pkgName;
                // A blank package name skips the uninstall screen, but the package is still
                // recorded.
                if (!TextUtils.isEmpty(pkgName)) {
                    // Opens the system uninstall screen for the outdated package
                    try {
                        val packageURI = Uri.parse("package:" + pkgName)
                        val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
                        // NEW_TASK lets the intent start from a context that may not be an
                        // Activity.
                        uninstallIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(uninstallIntent)
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // Marks the package with 1, then writes back the whole map read above.
                map[oldDialog.pkgName] = 1;
                PrefsHolder.getInstance().putString("DEL_APP_CHECK", Gson().toJson(map))
                oldDialog.dismiss()
                g.r("pop_oldver_click", "tran", "xz")
            }
        }

    }
}
