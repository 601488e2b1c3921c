// Stand-in for ScaleTypes of the ImageSlider library (com.denzcoskun.imageslider), a replacement
// written for this project. How a slide's image fills the slider.
package com.denzcoskun.imageslider.constants

import android.widget.ImageView

enum class ScaleTypes(val imageScaleType: ImageView.ScaleType) {
    /** The image is stretched to fill the whole slide. */
    FIT(ImageView.ScaleType.FIT_XY)
}
