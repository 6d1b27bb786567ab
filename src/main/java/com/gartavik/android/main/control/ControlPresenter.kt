/*
 * Presenter that sends billing limit and data control updates through the injected ApiService and
 * hands the parsed result or the error back to its ControlView. Each load method builds one
 * request and passes it with a callback to executeRequest from BasePresenter.
 */
package com.gartavik.android.main.control

import androidx.fragment.app.Fragment
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.balance.ControlView
import com.gartavik.android.common.presenter.BasePresenter
import app.di.AppComponentHolder
import javax.inject.Inject

class ControlPresenter(fragment: Fragment) : BasePresenter<ControlView>(fragment) {

    @Inject
    lateinit var mRockyService: ApiService

    init {
        // Injection runs in init so that mRockyService is set before any load call. It throws if
        // the holder or its component is null.
        AppComponentHolder.getInstance()!!.component!!.injectControl(this)
    }

    fun loadBillingLimit(isEnabled: Boolean, limit: Long) {

        // When isEnabled is true the limit argument is not sent. Only false sends
        // updateBillingLimit(limit).
        val service = if (isEnabled) mRockyService.updateBillingLimitDisabled(true) else mRockyService.updateBillingLimit(limit)

        executeRequest(
            service,
            object : BaseCallback<BillingLimit?>() {

                override fun onError(error: ErrorResponse?) {
                    super.onError(error)
                    view.onChargeControlError(error!!.code, error.error, error.errorDescription)
                }

                override fun onSuccess(result: BillingLimit?) {
                    // A null result reaches no view method.
                    result?.let {
                        view.onBillingLimitLoaded(it)
                    }
                }
            }
        )
    }

    fun loadDataControl(isEnabled: Boolean) {
        executeRequest(
            mRockyService.updateDataControl(isEnabled),
            object : BaseCallback<DataControl?>() {

                override fun onError(error: ErrorResponse?) {
                    super.onError(error)

                    view.onDataControlError(error!!.code, error.error, error.errorDescription)
                }

                override fun onSuccess(result: DataControl?) {
                    result?.let { view.onDataControlLoaded(it) }
                }
            }
        )
    }
}
