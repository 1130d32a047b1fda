package webscreen

import browser.BrowserLauncher
import presenters.BasePresenter

/** The web screen's presenter. */
class WebScreenPresenter(val browser: BrowserLauncher = BrowserLauncher()) : BasePresenter()
