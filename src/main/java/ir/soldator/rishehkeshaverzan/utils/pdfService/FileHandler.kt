package ir.soldator.rishehkeshaverzan.utils.pdfService

import android.content.Context
import android.net.Uri

/**
 * Turns the Uri of a saved PDF back into its file path; null when it has none.
 */
class FileHandler {
    fun getPathFromUri(context: Context, uri: Uri): String? =
        if (uri.scheme == "file") uri.path else null
}
