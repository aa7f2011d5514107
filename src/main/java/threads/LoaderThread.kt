/*
 * run loops on park because park may return spuriously; only an interrupt ends the thread.
 */
package threads

import java.util.concurrent.locks.LockSupport

// Parks forever as a daemon so its context class loader can be set later without keeping the process alive.
class LoaderThread(group: ThreadGroup, name: String) : Thread(group, name) {
    init {
        isDaemon = true
    }

    override fun run() {
        while (!isInterrupted) LockSupport.park(this)
    }
}
