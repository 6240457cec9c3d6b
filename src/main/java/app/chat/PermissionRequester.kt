/*
 * Wraps fragment permission requests so each caller's listener receives the permissions that were
 * granted. requestPermissions answers at once when everything is already held. Otherwise it takes
 * a fresh request code, asks the fragment, and stores the listener under that code. The fragment
 * has to forward its onRequestPermissionsResult here, where the listener is looked up, removed and
 * invoked.
 */
package app.chat

import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.Fragment

class PermissionRequester(private val fragment: Fragment) {
    private interface PendingResult {
        fun onResult(grantedPermissions: List<String>)
    }

    interface ResultListener {
        fun onResult(grantedPermissions: List<String>)
    }

    private inner class ResultCallback(private val listener: ResultListener) : PendingResult {
        override fun onResult(grantedPermissions: List<String>) {
            listener.onResult(grantedPermissions)
        }
    }

    /**
     * Entries are removed when their result arrives, so each listener fires at most once.
     */
    private val pendingCallbacks = SparseArray<PendingResult>()
    /**
     * Codes start at 0 and rise by one per real request. -1 is reserved to mean that no request
     * was needed.
     */
    private var requestCounter = 0

    /**
     * 0 is the value of PackageManager.PERMISSION_GRANTED.
     */
    private fun hasPermission(permission: String): Boolean {
        return fragment.requireContext().checkSelfPermission(permission) == 0
    }

    /**
     * An empty array, and empty or null names inside one, count as already held.
     */
    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        if (permissions.isEmpty()) {
            return true
        }
        for (str in permissions) {
            if (!TextUtils.isEmpty(str) && !hasPermission(str)) {
                return false
            }
        }
        return true
    }

    private fun nextRequestCode(): Int {
        return requestCounter++
    }

    /**
     * For example, asking for two permissions that are both already granted returns -1 without
     * prompting. Otherwise this returns the code handed to the fragment.
     */
    private fun requestWithCode(permissions: Array<String>): Int {
        if (hasAllPermissions(permissions)) {
            return -1
        }
        val nextRequestCode = nextRequestCode()
        fragment.requestPermissions(permissions, nextRequestCode)
        return nextRequestCode
    }

    /**
     * Results for unknown or already handled codes are ignored. A permission is passed on only
     * when its grant result, matched to it by index, is 0.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val pendingResult = pendingCallbacks[requestCode] ?: return
        pendingCallbacks.remove(requestCode)
        val granted = ArrayList<String>(grantResults.size)
        for (i in grantResults.indices) {
            if (grantResults[i] == 0) {
                granted.add(permissions[i])
            }
        }
        pendingResult.onResult(granted)
    }

    /**
     * When nothing had to be requested, the listener runs synchronously with every requested name,
     * including empty ones.
     */
    fun requestPermissions(permissions: Array<String>, onRequestResultListener: ResultListener) {
        val requestWithCode = requestWithCode(permissions)
        if (requestWithCode == -1) {
            onRequestResultListener.onResult(permissions.toList())
        } else {
            pendingCallbacks.put(requestWithCode, ResultCallback(onRequestResultListener))
        }
    }
}
