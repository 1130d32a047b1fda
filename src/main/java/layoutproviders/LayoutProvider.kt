package layoutproviders

/** Gives a panel its layout. */
interface LayoutProvider
