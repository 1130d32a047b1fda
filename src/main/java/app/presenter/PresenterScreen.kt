/*
 * A screen that hands out its presenter object.
 */
package app.presenter

interface PresenterScreen {
    fun getPresenter(): Any
}
