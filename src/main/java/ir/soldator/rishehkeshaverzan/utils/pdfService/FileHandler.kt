package ir.soldator.rishehkeshaverzan.utils.pdfService

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file-system path of a Uri: a file:// Uri's own path, or the path a content:// Uri's provider
 * gives in its _data column; null when there is none.
 */
class FileHandler {

    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}
