package uc

/** Shows a loaded image in its view (DelegatingHandler.displayImage). */
interface BitmapDisplayer
