// Stand-in for SlideModel of the ImageSlider library (com.denzcoskun.imageslider), a replacement
// written for this project. One slide: an image URL and an optional title.
package com.denzcoskun.imageslider.models

class SlideModel @JvmOverloads constructor(
    val imageUrl: String? = null,
    val title: String? = null
)
