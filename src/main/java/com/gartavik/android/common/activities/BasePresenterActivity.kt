/*
 * Gives activities a presenter: subclasses build it in createPresenter, which onCreate calls once,
 * and onDestroy cancels the presenter's pending requests.
 */
package com.gartavik.android.common.activities

import android.os.Bundle
import com.gartavik.android.common.presenter.BasePresenter
import app.presenter.view.LoadingView

abstract class BasePresenterActivity<P : BasePresenter<*>> : BaseActivity(), LoadingView {

    /**
     * Reading presenter before onCreate has run throws through the !!. The first successful read
     * is cached for the activity's lifetime.
     */
    private val presenterLazy: Lazy<P> = lazy {
        presenterInstance!!
    }

    private var presenterInstance: P? = null

    val presenter: P
        get() = presenterLazy.value

    override fun setLoadingState(loading: Boolean) {
        super<BaseActivity>.showLoading(loading, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterInstance = createPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterInstance?.cancelAllRequests()
    }

    protected abstract fun createPresenter(): P
}
