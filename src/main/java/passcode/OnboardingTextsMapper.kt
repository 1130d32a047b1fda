package passcode

/** Maps a device status to the onboarding texts. */
fun interface OnboardingTextsMapper {
    fun invoke(value: Any?): Any?
}
