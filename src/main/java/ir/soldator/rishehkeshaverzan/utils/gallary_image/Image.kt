/*
 * One gallery image, identified and compared by its URL.
 */
package ir.soldator.rishehkeshaverzan.utils.gallary_image

data class Image(val url: String)
