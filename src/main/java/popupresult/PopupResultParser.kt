package popupresult

import z2.r_2

/** Reads the result of a popup shown on [activity]. */
class PopupResultParser(val activity: r_2)
