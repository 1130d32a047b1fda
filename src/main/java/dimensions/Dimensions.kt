package dimensions

import sizes.SizeToken

/** A size taken from a design token. */
data class TokenSize(val token: SizeToken)

data class BoxSize(val width: TokenSize, val height: TokenSize)

data class TopSpace(val size: TokenSize)

data class BottomSpace(val size: TokenSize)
