// Stand-in for OnItemSelectListener of the SearchableSpinner library (com.leo.searchablespinner),
// a replacement written for this project.
package com.leo.searchablespinner.interfaces

interface OnItemSelectListener {
    /** Called with the picked item's position in the list given to the spinner, and its text. */
    fun setOnItemSelectListener(position: Int, selectedString: String)
}
