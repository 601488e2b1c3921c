/*
 * Holds ten non-null String fields as an immutable data class, so two requests with equal fields
 * compare equal.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.settingFarmers

data class SettingFarmerRequest(
    val codechah: String,
    val codemeli: String,
    val daryaftpayam: String,
    val family: String,
    val fathername: String,
    val id_karbar: String,
    val meghdare_ab: String,
    val mobile: String,
    val token: String,
    val vazeyat_active: String
)
