package actionbuttonsmodel

/** What an action button does, named by [action]. */
data class ActionButtonPayload(val action: String, val link: String)
