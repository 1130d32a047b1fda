package Cg

/** The decoder of the Json format. */
typealias f_2 = kotlinx.serialization.json.JsonDecoder

/** The encoder of the Json format. */
typealias l = kotlinx.serialization.json.JsonEncoder
