package onboarding

/** Gets the onboarding; handed to the kind-17 holder. */
interface GetOnboardingInteractor
