/*
 * Presenter for the result screen that holds no state and makes no requests. Its only action,
 * retry, passes straight to the view's onRetry.
 */
package com.gartavik.android.payment.features.promptpay.expire

import android.content.Context

import com.gartavik.android.common.presenter.BasePresenter

import promptpayexpireview.PromptPayProcessExpireView

class PromptPayProcessExpirePresenter(
        context: Context,
        private val listener: PromptPayProcessExpireView) : BasePresenter<PromptPayProcessExpireView>(context, listener) {

    fun retry() {
        listener.onRetry()
    }

}
