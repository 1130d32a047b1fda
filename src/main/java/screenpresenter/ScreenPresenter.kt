package screenpresenter

import screenmodel.LoadedScreenModel

/** Presents a screen; keeps the model it was loaded with and the page size asked for. */
class ScreenPresenter {
    var model: LoadedScreenModel? = null
        private set
    var pageSize = 0
        private set

    fun onScreenLoaded(model: LoadedScreenModel, pageSize: Int) {
        this.model = model
        this.pageSize = pageSize
    }
}
