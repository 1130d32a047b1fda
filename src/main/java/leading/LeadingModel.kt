package leading

import badges.BadgeType
import badges.CurrencyBadge
import images.ImageModel

/** The leading part of a list item: an image with a badge. */
data class LeadingModel(val image: ImageModel, val badgeType: BadgeType, val badge: CurrencyBadge?)
