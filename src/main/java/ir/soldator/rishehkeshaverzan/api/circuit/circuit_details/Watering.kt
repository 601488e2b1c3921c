/*
 * Holds one record of twenty read-only String values and adds no behavior beyond what a data class
 * generates.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.circuit_details

/**
 * Equality, hashCode, toString and copy cover all twenty constructor properties;
 * java.io.Serializable permits Java serialization, which works because every property is a String.
 */
data class Watering (
        val code_chahmotor: String,
        val code_charkhesh: String,
        val code_keshavarz: String,
        val code_madar: String,
        val date_system: String,
        val family: String,
        val matn_debug: String,
        val meghdar_abyari: String,
        val mobile_keshavarz: String,
        val ovlaveyat: String,
        val time_end: String,
        val time_start: String,
        val tovzihat_karbar: String,
        val type: String,
        val vazeyat_abyari: String,
        val vazeyat_lock: String,
        val vazeyat_mohasebe: String,
        val vazeyat_payam1: String,
        val vazeyat_payam2: String,
        val vazeyat_tamas: String
) : java.io.Serializable
