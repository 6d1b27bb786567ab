package di

import com.gartavik.android.talvoza.redeem.RedeemLuckyRewardsPresenter

/**
 * Fills the redeem presenter from PresenterModule and the app component.
 */
interface AppComponent {
    fun inject(presenter: RedeemLuckyRewardsPresenter)

    companion object {
        fun builder(): DaggerAppComponent.Builder = DaggerAppComponent.builder()
    }
}
