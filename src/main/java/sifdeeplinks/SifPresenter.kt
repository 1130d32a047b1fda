package sifdeeplinks

import presenters.BasePresenter

/** The SIF screen's presenter. */
class SifPresenter(val deeplinkHandler: SifDeeplinkHandler = SifDeeplinkHandler()) : BasePresenter()
