package subscriptions

/** Makes the subscriptions indicator. */
interface SubscriptionsIndicatorFactory
