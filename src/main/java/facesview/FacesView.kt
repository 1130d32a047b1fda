package facesview

import faces.FacesListModel

/** Shows faces; the flow ends once finishFacesFlow is called. */
class FacesView {
    var shown: FacesListModel? = null
        private set
    var animated = false
        private set
    var finished = false
        private set

    fun showFaces(model: FacesListModel, animate: Boolean) {
        shown = model
        animated = animate
    }

    fun finishFacesFlow() {
        finished = true
    }
}
