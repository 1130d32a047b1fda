package faces

/** The faces to choose from. */
class FacesListModel(val faces: List<String>)
