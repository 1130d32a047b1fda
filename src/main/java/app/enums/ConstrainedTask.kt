package app.enums

/** A task that runs only while its constraints are met; its [id] names it. */
interface ConstrainedTask {
    val id: String
}
