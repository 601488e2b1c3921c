/*
 * Carries a Boolean data flag with an Int status and status_message.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.settingFarmers

data class SettingFarmerResponse(
    val data: Boolean,
    val status: Int,
    val status_message: String
)
