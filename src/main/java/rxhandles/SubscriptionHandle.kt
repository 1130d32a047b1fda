package rxhandles

/** The handle of a subscription, through which it is cancelled. */
typealias SubscriptionHandle = io.reactivex.disposables.Disposable
