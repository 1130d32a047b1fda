package imageurl

/** Builds the URL of an icon of the given size from the icon server's base URL. */
class ImageUrlFactory(private val baseUrl: String) {
    fun create(sizePx: Int, iconName: String): String = "${baseUrl.trimEnd('/')}/$iconName?size=$sizePx"
}
