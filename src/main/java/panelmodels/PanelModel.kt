package panelmodels

/** What a panel shows; each panel binds its own kind. */
interface PanelModel
