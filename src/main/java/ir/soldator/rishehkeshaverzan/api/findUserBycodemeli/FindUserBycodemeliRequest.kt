/*
 * Carries one codemeli string as an immutable data class value.
 */
package ir.soldator.rishehkeshaverzan.api.findUserBycodemeli

data class FindUserBycodemeliRequest(
    val codemeli: String
) {

}
