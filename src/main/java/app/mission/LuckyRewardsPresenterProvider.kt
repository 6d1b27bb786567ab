/*
 * Exposes a LuckyRewardsPresenter to whatever component implements this contract.
 */
package app.mission

import com.gartavik.android.talvoza.LuckyRewardsPresenter

interface LuckyRewardsPresenterProvider {
    val presenter: LuckyRewardsPresenter
}
