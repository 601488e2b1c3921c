/*
 * Pairs an idchah with a token as the two non-null Strings of one avatars request.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.avatars

data class AvatarsRequest(
    val idchah: String,
    val token: String
)
