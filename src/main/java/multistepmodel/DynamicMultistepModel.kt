package multistepmodel

import java.io.Serializable

/** A server-driven multistep form. */
data class DynamicMultistepModel(val formId: String, val title: String) : Serializable
