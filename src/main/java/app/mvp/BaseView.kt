package app.mvp

import app.presenter.view.LoadingView

/**
 * Base of the presenters' view interfaces: the loading state BasePresenter drives.
 */
interface BaseView : LoadingView
