package ir.soldator.rishehkeshaverzan.utils.pdfService

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

/**
 * The storage permission the PDF exports need; asked with request code 123, which the fragments'
 * onRequestPermissionsResult answer.
 */
object AppPermission {
    fun permissionGranted(activity: Activity) = ActivityCompat.checkSelfPermission(
        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(activity: Activity) = ActivityCompat.requestPermissions(
        activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 123
    )
}
