package passcode

/** The onboarding texts for a device status. */
interface DeviceStatusOnboardingTextsDto
