package sizes

/** Design-system sizes, in dp. */
enum class SizeToken(val dp: Int) {
    XS2(16),
}
