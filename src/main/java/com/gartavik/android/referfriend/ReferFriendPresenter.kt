/*
 * Loads the invitation through the injected ApiService and keeps it for ReferFriendActivity, which
 * reads link texts, share texts, activity flags and info HTML by 1-based slot number.
 * loadInvitation stores the result and calls the view's onRefresh, or forwards the error to
 * showRefreshError. Until a load succeeds, each getter returns an empty string or true.
 */
package com.gartavik.android.referfriend

import android.app.Activity
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.referfriend.entity.Invitation
import app.di.AppComponentHolder
import javax.inject.Inject
import app.presenter.view.RefreshView

class ReferFriendPresenter(activity: Activity) : BasePresenter<RefreshView>(activity) {
    @Inject
    lateinit var mRockyService: ApiService
    private var invitation: Invitation? = null
    private val referView: RefreshView

    /**
     * Injection has to happen here, before loadInvitation reads mRockyService.
     */
    init {
        val appComponent = AppComponentHolder.getInstance()!!.component!!
        appComponent.injectReferFriend(this)
        referView = view
    }

    fun getLinkShareText(index: Int): String {
        return invitation?.links?.get(index - 1)?.copyText ?: ""
    }

    fun getInfoHtml(): String {
        return invitation?.infoText ?: ""
    }

    fun loadInvitation() {
        executeRequest(mRockyService.getInvitation(), object : BaseCallback<Invitation>() {
            override fun onSuccess(invitation: Invitation?) {
                this@ReferFriendPresenter.invitation = invitation
                referView.onRefresh()
            }

            override fun onError(error: ErrorResponse?) {
                referView.showRefreshError(error!!.code, error.error, error.errorDescription)
            }
        })
    }

    fun getLinkText(i: Int): String {
        return invitation?.links?.get(i - 1)?.url ?: ""
    }

    /**
     * Returns the slot's isUsed flag; a missing invitation, link list or entry gives true.
     */
    fun isLinkActive(i: Int): Boolean {
        return invitation?.links?.get(i - 1)
            ?.isUsed
            ?: true
    }
}
