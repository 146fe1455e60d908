/*
 * Gates a save on storage permission. On API 29 and later, or when the permission is already held,
 * the callback runs at once. Otherwise only the system request is shown with REQUEST_STORAGE, and
 * the callback is not run from here.
 */
package com.landevik.tuanzimojiapp.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Saving into the MediaStore needs no permission from API 29; below it, asks for storage write first. */
object PermissionHelper {
    private const val REQUEST_STORAGE = 1001

    fun requestStoragePermissionForSave(activity: Activity, onGranted: () -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        ) {
            onGranted()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_STORAGE)
        }
    }
}
