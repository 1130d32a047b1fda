package confirmationtypes

/** The ways a payment is confirmed. */
enum class ConfirmationType {
    ONE_TIME_PASSWORD_PUSH
}
