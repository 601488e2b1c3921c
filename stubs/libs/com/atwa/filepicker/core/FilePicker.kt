// Stand-in for FilePicker of the android-file-picker library (com.atwa.filepicker), a replacement
// written for this project. Picks an image from the gallery (ACTION_GET_CONTENT, image/*) or takes
// one with the camera (ACTION_IMAGE_CAPTURE, thumbnail result, so no FileProvider is needed)
// through the Activity Result API, copies it to a file in cacheDir and hands it back as ImageMeta.
package com.atwa.filepicker.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/** A picked image: its file name, size in kB, the copy in cacheDir and the decoded picture. */
class ImageMeta(
    val name: String?,
    val sizeKb: Int?,
    val file: File?,
    val bitmap: Bitmap?
)

class FilePicker private constructor(private val fragment: Fragment) {

    private var pending: ((ImageMeta?) -> Unit)? = null

    // Registered here, i.e. while the fragment is being constructed/created, as the
    // Activity Result API requires.
    private val pickLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val callback = pending ?: return@registerForActivityResult
            pending = null
            if (uri == null) {
                callback(null)
            } else {
                val context = fragment.requireContext().applicationContext
                fragment.lifecycleScope.launch {
                    val meta = withContext(Dispatchers.IO) { copyUri(context, uri) }
                    callback(meta)
                }
            }
        }

    private val captureLauncher: ActivityResultLauncher<Void?> =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            val callback = pending ?: return@registerForActivityResult
            pending = null
            if (bitmap == null) {
                callback(null)
            } else {
                val context = fragment.requireContext().applicationContext
                fragment.lifecycleScope.launch {
                    val meta = withContext(Dispatchers.IO) { writeJpeg(context, bitmap) }
                    callback(meta)
                }
            }
        }

    /** Opens the system image picker; [onImagePicked] gets the image, or null if none. */
    fun pickImage(onImagePicked: (ImageMeta?) -> Unit) {
        pending = onImagePicked
        try {
            pickLauncher.launch("image/*")
        } catch (e: ActivityNotFoundException) {
            fail(e)
        }
    }

    /** Opens the camera; [onImageCaptured] gets the photo (saved as JPEG), or null if none. */
    fun captureCameraImage(onImageCaptured: (ImageMeta?) -> Unit) {
        pending = onImageCaptured
        try {
            captureLauncher.launch(null)
        } catch (e: ActivityNotFoundException) {
            fail(e)
        } catch (e: SecurityException) {
            // Thrown when the app declares the CAMERA permission but it has not been granted.
            fail(e)
        }
    }

    private fun fail(e: Exception) {
        Log.e(TAG, "cannot start picker", e)
        val callback = pending
        pending = null
        callback?.invoke(null)
    }

    private fun copyUri(context: Context, uri: Uri): ImageMeta? = try {
        val name = displayName(context, uri) ?: uri.lastPathSegment
            ?: "image_${System.currentTimeMillis()}.jpg"
        val dir = File(context.cacheDir, "picked").apply { mkdirs() }
        val out = File(dir, name.replace('/', '_'))
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IllegalStateException("no stream for $uri")
        input.use { ins -> FileOutputStream(out).use { ins.copyTo(it) } }
        ImageMeta(out.name, (out.length() / 1024).toInt(), out, decodeScaled(out))
    } catch (e: Exception) {
        Log.e(TAG, "cannot copy $uri", e)
        null
    }

    private fun writeJpeg(context: Context, bitmap: Bitmap): ImageMeta? = try {
        val out = File(context.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        ImageMeta(out.name, (out.length() / 1024).toInt(), out, bitmap)
    } catch (e: Exception) {
        Log.e(TAG, "cannot save camera image", e)
        null
    }

    private fun displayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { c -> if (c.moveToFirst() && !c.isNull(0)) c.getString(0) else null }

    /** Decodes the file, halving its size until it is at most MAX_SIDE pixels on a side. */
    private fun decodeScaled(file: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        return BitmapFactory.decodeFile(
            file.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sample }
        )
    }

    companion object {
        private const val TAG = "FilePicker"
        private const val MAX_SIDE = 2048

        /** Must be called while [fragment] is being constructed or created (e.g. a field). */
        @JvmStatic
        fun getInstance(fragment: Fragment): FilePicker = FilePicker(fragment)
    }
}
