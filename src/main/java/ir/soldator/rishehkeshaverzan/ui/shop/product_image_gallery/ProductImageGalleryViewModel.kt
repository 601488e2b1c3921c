/*
 * Empty view model for the gallery screen, holding no state or behaviour.
 */
package ir.soldator.rishehkeshaverzan.ui.shop.product_image_gallery

import androidx.lifecycle.ViewModel

class ProductImageGalleryViewModel : ViewModel() {

}
