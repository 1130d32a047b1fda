package actionimpl

import actions.ActionHandler

/** The action handler of a kind of screen. */
class DefaultActionHandler(val kind: Int) : ActionHandler
