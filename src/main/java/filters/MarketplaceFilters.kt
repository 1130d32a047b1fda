package filters

import ru.alfabank.mobile.android.marketplace.data.dto.MarketplaceFiltersResponse

/** No filters to show; [selected] is the selection kept, if any. */
data class FiltersEmpty(val selected: String?)

/** Filters to show, with the selected one. */
data class FiltersLoaded(val response: MarketplaceFiltersResponse, val selected: String)
