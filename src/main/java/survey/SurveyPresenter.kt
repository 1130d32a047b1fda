package survey

import javax.inject.Provider
import presenters.BasePresenter

/** The survey's presenter; its preferences are made when first asked for. */
class SurveyPresenter(val preferencesProvider: Provider<*>) : BasePresenter()
