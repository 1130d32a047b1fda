package clicks

/** What a click on a row does. */
interface ClickAction
