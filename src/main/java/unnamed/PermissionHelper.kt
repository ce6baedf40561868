/*
 * with(fragment) starts a chain, permission sets the list and request registers a one-shot
 * launcher under a fresh key and launches it. The result callback unregisters the launcher and
 * checks every requested permission against the returned map. isGranted only checks and never
 * asks.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Told how a permission request ended. */
interface PermissionCallback {
    fun onGranted(permissions: MutableList<String>?, allGranted: Boolean)

    fun onDenied(permissions: MutableList<String>?, allGranted: Boolean) {}
}

/**
 * Checks runtime permissions, and requests them for a fragment through its activity's result registry
 * (Android's permission request); the callback hears of all granted, or of those denied.
 */
class PermissionHelper private constructor(private val fragment: Fragment) {
    private var permissions: List<String> = emptyList()

    fun permission(permissions: MutableList<String>): PermissionHelper {
        this.permissions = permissions
        return this
    }

    fun request(callback: PermissionCallback) {
        // lateinit lets the result lambda refer to the launcher it is assigned to, so the launcher
        // can unregister itself when the answer arrives.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // nextRequest is shared by all helpers in the process, so keys run "PermissionHelper#0",
        // "#1" and so on, and two pending requests never replace each other's registration.
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "PermissionHelper#" + nextRequest++, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // A permission missing from the map counts as denied; e.g. asking for A and B, with A
            // granted and B refused, calls onDenied([B], false).
            val denied = permissions.filter { result[it] != true }.toMutableList()
            if (denied.isEmpty()) callback.onGranted(permissions.toMutableList(), true) else callback.onDenied(denied, false)
        }
        // When the list is empty or every permission is already granted, the contract answers
        // without a dialog, and onGranted follows.
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        private var nextRequest = 0

        /**
         * A null context gives false; a non-empty context with an empty list gives true, since
         * all() holds for no elements.
         */
        fun isGranted(context: Context?, permissions: MutableList<String>): Boolean {
            return context != null && permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        fun with(fragment: Fragment) = PermissionHelper(fragment)
    }
}
