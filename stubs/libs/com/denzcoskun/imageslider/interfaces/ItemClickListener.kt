// Stand-in for ItemClickListener of the ImageSlider library (com.denzcoskun.imageslider), a
// replacement written for this project.
package com.denzcoskun.imageslider.interfaces

interface ItemClickListener {
    /** Called with the position of the slide that was tapped. */
    fun onItemSelected(position: Int)
}
