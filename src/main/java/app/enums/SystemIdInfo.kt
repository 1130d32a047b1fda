/*
 * Links a work spec id and its generation to an Int system id.
 */
package app.enums

data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int,
)
