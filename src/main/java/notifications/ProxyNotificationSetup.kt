/*
 * A Runnable that sets or clears this package as its own notification delegate. It then stores a
 * preferences flag saying setup ran and completes the TaskCompletion, so waiters see that it
 * finished.
 */
package notifications

import android.app.NotificationManager
import android.content.Context
import completion.TaskCompletion
import utils.Helpers

// Turns notification delegation on (to the app's own package) or off, then records that this ran.
class ProxyNotificationSetup(
    private val context: Context,
    private val enableForwarding: Boolean,
    private val completion: TaskCompletion
) : Runnable {
    override fun run() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val delegate = context.packageName
        if (enableForwarding) {
            manager.notificationDelegate = delegate
        } else if (delegate == manager.notificationDelegate) {
            // Only a delegation this code set is cleared.
            manager.notificationDelegate = null
        }
        // apply saves in the background; the flag is stored whether or not the delegate changed.
        Helpers.getPreferences(context).edit().putBoolean("proxy_notification_initialized", true).apply()
        completion.setResult(null)
    }
}
