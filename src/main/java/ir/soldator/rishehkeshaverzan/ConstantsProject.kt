/*
 * Holds six string error codes, "1001" through "1006", in a companion object, so callers read them
 * as ConstantsProject.NAME without creating an instance.
 */
package ir.soldator.rishehkeshaverzan

class ConstantsProject {
    companion object{
        const val GET_SERVER_TIME_ERROR_CODE = "1001"
        const val GET_MEMBERS_LIST_ERROR_CODE = "1002"
        const val GET_CIRCUITS_LIST_ERROR_CODE = "1003"
        const val GET_CIRCUIT_DETAILS_ERROR_CODE = "1004"
        const val GET_NEXT_WATERING_ERROR_CODE = "1005"
        const val GET_AVATARS_ERROR_CODE = "1006"
    }
}
