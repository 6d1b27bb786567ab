/*
 * Sends mission entries to app screens and reports two actions back to the server. openMission
 * maps an entry's slug to a MissionAction and starts the matching screen. handleAction turns an
 * action's slug into a numeric mission id through lookupMission, then enqueues
 * completeSubscriptionMissions. AppPreferences is shared state: openMission's SUBSCRIPTION branch
 * resets the control tutorial flag, and handleAction's SUBSCRIPTION branch reads it.
 */
package app.mission

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api.model.ApiService
import app.api.model.BaseCallback
import app.ui.launcher.ReceiptLauncher
import app.ui.support.AppPreferences
import app.ui.support.HtmlUtils
import com.gartavik.android.MissionAction
import com.gartavik.android.billing.overview.view.ChooseBillActivity
import com.gartavik.android.talvoza.mission.Mission
import com.gartavik.android.talvoza.mission.MissionEntry
import com.gartavik.android.main.container.DashboardIntent
import com.gartavik.android.referfriend.FriendReferralShareLinkActivity

class MissionHandlerImpl(private val mApi: ApiService) : MissionHandler {

    /**
     * callback gets the id of the first returned entry whose slug equals slug. It is never called
     * when the response is null, has no entries or no match, or the matching id is null.
     */
    private fun lookupMission(slug: String, callback: (Long) -> Unit) {
        mApi.getSubscriptionMissions()!!.enqueue(
            object : BaseCallback<Mission?>() {
                override fun onSuccess(res: Mission?) {
                    res?.entries
                        ?.firstOrNull { it.slug == slug }
                        ?.id
                        ?.let(callback)
                }
            },
        )
    }

    override fun openMission(context: Context, entry: MissionEntry) {
        // Actions without a branch here fall to else and open nothing.
        when (MissionAction.fromSlug(entry.slug)) {
            MissionAction.PAY_BILL,
            MissionAction.VIEW_BILL,
            -> context.startActivity(Intent(context, ChooseBillActivity::class.java))
            MissionAction.SUBSCRIPTION -> {
                // handleAction reads this same preference through isControlTutorialSeen before it
                // reports SUBSCRIPTION.
                AppPreferences.getInstance().resetControlTutorial()
                DashboardIntent.startDashboard(context)
            }
            MissionAction.SHARE_LINK,
            MissionAction.INVITE_FRIEND,
            -> context.startActivity(Intent(context, FriendReferralShareLinkActivity::class.java))
            // redirectUrl is the URL. It opens only if isHttpLink accepts it and the
            // context is an Activity; otherwise nothing happens.
            MissionAction.REDIRECT -> {
                entry.redirectUrl
                    ?.takeIf(HtmlUtils.Companion::isHttpLink)
                    ?.let { url -> if (context is Activity) ReceiptLauncher.launch(context, url) }
            }
            else -> {}
        }
    }

    /**
     * Only SUBSCRIPTION and INVITE_FRIEND are reported. Responses are discarded by the empty
     * onSuccess, and a failed id lookup skips the report without notice.
     */
    override fun handleAction(action: MissionAction) {
        when (action) {
            MissionAction.SUBSCRIPTION -> {
                val prefs = AppPreferences.getInstance()
                // SUBSCRIPTION is reported only when both tutorial flags read as seen. Otherwise
                // no request is made.
                if (prefs.isDashboardTutorialSeen() && prefs.isControlTutorialSeen()) {
                    lookupMission(MissionAction.SUBSCRIPTION.id) { missionId ->
                        mApi
                            .completeSubscriptionMissions(missionId)!!
                            .enqueue(object : BaseCallback<MissionEntry?>() {
                                override fun onSuccess(res: MissionEntry?) {}
                            })
                    }
                }
            }
            // INVITE_FRIEND has no preference check and sends a request on every call.
            MissionAction.INVITE_FRIEND -> {
                lookupMission(MissionAction.INVITE_FRIEND.id) { missionId ->
                    mApi
                        .completeSubscriptionMissions(missionId)!!
                        .enqueue(object : BaseCallback<MissionEntry?>() {
                            override fun onSuccess(res: MissionEntry?) {}
                        })
                }
            }
            else -> {}
        }
    }
}
