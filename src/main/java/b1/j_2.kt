package b1

/** A content scale: how content is fitted into its bounds. */
interface j_2
