/*
 * Turns a loaded Dashboard into display-ready values for a DashboardView: booleans that choose
 * which panels or states to show, formatted strings, dimensions and color arrays built from the
 * dashboard's balance, package and friend referral parts. Construction injects services through a
 * Dagger component. After that, setDashboard stores the data, marks it loaded and asks the view to
 * refresh, and the view then reads the getters. Every getter reads the single stored dashboard
 * through safe calls, so before any dashboard is set most return zero, false, an unavailable or
 * unlimited label, or fixed default colors. Money amounts are divided by 100 before formatting.
 */
package app.dashboard2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import app.packages.api.PackageService
import app.di.AppComponentHolder
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.main.dashboard.entity.Dashboard
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.UpcomingPackage
import di.modules.DaggerComponentBuilder
import di.modules.RepositoryModule
import io.finnmobile.R
import java.util.Date
import javax.inject.Inject
import app.util.randomString
import app.viewmodel.RepositoryHolder

class DashboardPresenter(private val context: Context, private val view: DashboardView) {
    /**
     * Null until setDashboard runs, and every getter reads through it.
     */
    private var dashboard: Dashboard? = null
    @Inject lateinit var packageService: PackageService
    @Inject lateinit var repositoryHolder: RepositoryHolder
    /**
     * Tracked apart from dashboard being non-null. Only setDashboard sets it to true, and nothing
     * in this class sets it back to false.
     */
    private var dashboardLoaded = false

    init {
        randomString(36)
        // AppComponentHolder must already hold an instance. The build-and-inject chain fills both
        // lateinit fields, so they are usable once init completes.
        DaggerComponentBuilder.builder()
            .appComponent(AppComponentHolder.getInstance()!!.component)
            .repositoryModule(RepositoryModule())
            .build()
            .inject(this)
    }

    fun hasDataTotal(): Boolean {
        return dashboard?.balance?.data?.total != null
    }
    /**
     * Decided by the data balance's isAdvertiseToppingUp flag rather than by a missing total, and
     * false when there is no data balance.
     */
    val isDataUnlimited: Boolean
        get() {
            val dashboardData = dashboard?.balance?.data
            return dashboardData != null && dashboardData.isAdvertiseToppingUp
        }
    /**
     * A missing voice total counts as unlimited, so this is also true before any dashboard is set.
     */
    val isVoiceUnlimited: Boolean
        get() {
            val dashboardVoice = dashboard?.balance?.voice
            return dashboardVoice?.total == null
        }

    fun hasVoiceOverLimit(): Boolean {
        val dashboardVoice = dashboard?.balance?.voice
        if (dashboardVoice != null) {
            val overLimit = dashboardVoice.overLimit
            // Elvis binds tighter than >, so this reads (seconds ?: 0) > 0, and null or zero
            // seconds both give false.
            return overLimit != null && overLimit.seconds ?: 0 > 0
        }
        return false
    }

    fun hasVoiceRemaining(): Boolean {
        return dashboard?.balance?.voice?.total != null
    }

    fun hasNonZeroBalance(): Boolean {
        // Tests the overdue amount, not the total. A missing value counts as 0.0, and a negative
        // amount also returns true.
        return (dashboard?.balance?.overDue ?: 0.0) != 0.0
    }

    val isAvailable: Boolean
        get() = true

    fun getFormattedBalance(): String {
        val balance = dashboard?.balance?.total ?: 0.0
        // The stored total is divided by 100, e.g. 12345 becomes 123.45 before formatting. Without
        // a dashboard it formats 0.0.
        return DateNumberFormatHelper.formatNumber(balance / 100.0)
    }

    fun hasUpcomingChange(): Boolean {
        val dashboardPackage = dashboard?.`package`
        // Only an upcoming package whose type is CHANGE counts. Any other type, or no upcoming
        // package, gives false.
        return dashboardPackage != null && dashboardPackage.upcomingPackage?.type == UpcomingPackage.ChangeType.CHANGE
    }

    fun hasChangePackage(): Boolean {
        val dashboardPackage = dashboard?.`package`
        return dashboardPackage != null && dashboardPackage.changePackage != null
    }

    fun hasExtendPackage(): Boolean {
        val dashboardPackage = dashboard?.`package`
        return dashboardPackage != null && dashboardPackage.extendPackage != null
    }

    fun hasFriendReferral(): Boolean {
        return dashboard?.friendReferral != null
    }

    /**
     * The field is assigned before refreshView, so the view's calls back into the getters see the
     * new data.
     */
    fun setDashboard(dashboard: Dashboard) {
        this.dashboardLoaded = true
        this.dashboard = dashboard
        view.refreshView()
    }

    fun getChangePackageName(): String {
        val dashboardPackage = dashboard?.`package`
        return if (dashboardPackage != null) dashboardPackage.changePackage?.label.orEmpty() else ""
    }

    fun getChangePackageColor(): Int {
        // Prepends # to the stored color string. Color.parseColor throws IllegalArgumentException
        // when the result is not a valid color.
        return Color.parseColor("#" + dashboard?.`package`?.changePackage?.color)
    }

    val packageDetails: String
        get() {
            // A null data or voice allowance shows the unlimited label. Otherwise data goes
            // through formatGigabytes and voice is rounded to minutes inside the minutes string.
            val data = dashboard?.`package`?.data
            val dataString =
                if (data == null) context.resources.getString(R.string.label_unlimited) else DateNumberFormatHelper.formatGigabytes(
                    data)
            val voice = dashboard?.`package`?.voice
            val voiceString =
                if (voice == null) context.resources.getString(R.string.label_unlimited) else context.resources.getString(
                    R.string.label_minutes,
                    DateNumberFormatHelper.toMinutesRounded(voice))
            return String.format(
                context.getString(R.string.current_package_details),
                dataString,
                voiceString)
        }

    val packageName: String
        get() {
            val dashboardPackage = dashboard?.`package`
            // Falls back to the unavailable label both when there is no package and when the
            // package name is null.
            return if (dashboardPackage != null) dashboardPackage.name
                ?: context.resources.getString(R.string.value_unavailable) else context.resources.getString(
                R.string.value_unavailable)
        }

    val packageNameSize: Float
        get() {
            val tempName = dashboard?.`package`?.name
            // Names longer than five characters, e.g. "Premium" with seven, switch to the small
            // dimension. Null, empty or short names keep the normal size.
            return context.resources.getDimension(
                if (tempName != null && !TextUtils.isEmpty(tempName) && tempName.length > 5) R.dimen.panel_package_name_size_small else R.dimen.panel_package_name_size)
        }

    val packagePriceText: String?
        get() {
            // The price is converted to Double and divided by 100, e.g. 29900 becomes 299.0. A
            // missing price formats 0.0.
            val balance = dashboard?.`package`?.price?.toDouble() ?: 0.0
            return DateNumberFormatHelper.formatPackageAmount(balance / 100.0)
        }

    val dataUsage: String?
        get() {
            val dashboardData = dashboard?.balance?.data
            return if (dashboardData != null) dashboardData.infoText
                ?: context.resources.getString(R.string.value_unavailable) else context.resources.getString(
                R.string.value_unavailable)
        }

    val dataAmount: Int
        get() = dashboard?.balance?.data?.percentage ?: 0

    val dataColors: IntArray
        get() {
            val dashboardData = dashboard?.balance?.data
            if (dashboardData != null) {
                // Each stored string gets a # prefix and is parsed in list order, giving one Int
                // per entry. An empty list yields an empty array.
                val colors = dashboardData.colors
                if (colors != null) {
                    val size = colors.size
                    return IntArray(size) {
                        Color.parseColor("#${colors[it]}")
                    }
                }
            }

            // Two fixed opaque ARGB colors, used whenever the data balance or its color list is
            // missing.
            return intArrayOf(
                0xFF2ECDBE.toInt(),
                0xFF04BD41.toInt()
            )
        }

    // First token of the formatted remaining amount, e.g. the number without its unit
    val dataAmountValue: String
        get() {
            val dashboardBalance = dashboard?.balance
            // The branch is chosen by data.total, but the formatted value is remaining. For a
            // formatted string like "1.5 GB", splitting on spaces yields "1.5".
            return if (dashboardBalance?.data?.total != null) DateNumberFormatHelper.formatGigabytesLong(
                dashboardBalance.data!!.remaining).split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0] else context.getString(
                R.string.label_unlimited)
        }

    // Second token of the formatted remaining amount, i.e. its unit
    val dataAmountUnit: String
        get() {
            val remaining = dashboard?.balance?.data?.remaining
            // Unlike the value getter, this checks remaining itself. For "1.5 GB", index 1 gives
            // "GB".
            return if (remaining != null) DateNumberFormatHelper.formatGigabytesLong(remaining).split(
                " ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1] else context.resources.getString(R.string.value_unavailable)
        }

    val dataTotalText: String
        get() {
            val dataTotal = dashboard?.balance?.data?.total
            return if (dataTotal == null) context.resources.getString(
                R.string.label_unlimited) else String.format(
                context.resources.getString(R.string.panel_data_remaining_total),
                DateNumberFormatHelper.formatGigabytesLong(dataTotal))
        }

    val voiceOverLimitText: String
        get() {
            val overLimitSeconds = dashboard?.balance?.voice?.overLimit?.seconds
            // Missing over-limit seconds become 0 minutes. The same count both picks the plural
            // form and fills the format argument.
            val minutes =
                if (overLimitSeconds != null) DateNumberFormatHelper.toMinutesFromInt(
                    overLimitSeconds) else 0
            return context.resources.getQuantityString(R.plurals.panel_minutes_overlimit,
                minutes,
                minutes)
        }

    val voiceUsed: Int
        get() = dashboard?.balance?.voice?.percentage ?: 0

    val voiceColors: IntArray
        get() {
            val dashboardVoice = dashboard?.balance?.voice
            if (dashboardVoice != null) {
                val colors = dashboardVoice.colors
                if (colors != null) {
                    val size = colors.size
                    // Same per-entry conversion and fixed fallback as dataColors, applied to the
                    // voice balance.
                    return IntArray(size) {
                        Color.parseColor("#${colors[it]}")
                    }
                }
            }

            return intArrayOf(
                0xFF2ECDBE.toInt(),
                0xFF04BD41.toInt()
            )
        }

    val voiceBalanceText: String?
        get() {
            val voiceRemaining = dashboard?.balance?.voice?.remaining
            // The remaining amount is converted to whole minutes by toMinutesFromInt and shown as
            // a bare number.
            return if (voiceRemaining != null) DateNumberFormatHelper.toMinutesFromInt(
                voiceRemaining).toString() else context.resources.getString(R.string.value_unavailable)
        }

    val voiceRemainingText: String
        get() {
            val voiceTotal = dashboard?.balance?.voice?.total
            return if (voiceTotal != null) String.format(
                context.resources.getString(R.string.panel_minutes_remaining_total),
                DateNumberFormatHelper.toMinutesFromInt(voiceTotal)) else context.resources.getString(
                R.string.label_unlimited)
        }

    val nextBillingText: String
        get() {
            val now = Date()
            val dashboardNextBillingCycle = dashboard?.balance?.nextBillingCycleDate
            // nextBillingCycleDate must be set when this is read. The day count from now to that
            // date picks the plural wording, which is joined with the full Buddhist-calendar date.
            val days = DateNumberFormatHelper.daysBetween(now,
                dashboardNextBillingCycle!!)
            val ending = context.resources.getQuantityString(
                R.plurals.panel_balance_next_billing_cycle_days,
                days,
                days)
            val date =
                DateNumberFormatHelper.formatBuddhistDateFull(dashboardNextBillingCycle)
            return String.format(
                context.resources.getString(R.string.panel_balance_next_billing_cycle),
                date,
                ending)
        }

    val overdueText: String
        get() {
            // Divided by 100 before plain formatting, e.g. 2500.0 becomes 25.0. A missing overDue
            // gives the unavailable label, whereas hasNonZeroBalance treats it as 0.
            val dashboardOverDue = dashboard?.balance?.overDue?.div(100)
            return if (dashboardOverDue != null) String.format(context.resources.getString(R.string.panel_balance_overdue),
                DateNumberFormatHelper.formatNumberPlain(dashboardOverDue)) else context.resources.getString(R.string.value_unavailable)
        }

    val `package`: Package?
        get() = dashboard?.`package`

    val upcomingPackageDetails: String
        get() {
            val uPackage = dashboard?.`package`?.upcomingPackage
            // The upcoming package's date is formatted and placed with its name into the upcoming
            // details template.
            val date = DateNumberFormatHelper.formatBuddhistDateFull(uPackage?.date)
            return String.format(context.resources.getString(R.string.upcoming_package_details),
                uPackage?.name,
                date)
        }

    val friendReferralDiscountText: String
        get() {
            val friendReferralCurrentDiscount = dashboard?.friendReferral?.discount
            return if (friendReferralCurrentDiscount != null) {
                // The discount is divided by 100, e.g. 1500 becomes 15.0 before formatAmount.
                val amount = friendReferralCurrentDiscount.toDouble() / 100
                String.format(context.resources.getString(R.string.friend_referral_dashboard_discount),
                    DateNumberFormatHelper.formatAmount(amount))
            } else {
                context.resources.getString(R.string.value_unavailable)
            }
        }

    val friendReferralCountText: String
        get() {
            val friendReferralCount = dashboard?.friendReferral?.count
            // Counts below 10000 print as they are, so 42 shows "42". Any count of 10000 or more,
            // e.g. 12345, collapses to "9999+", and no count gives the unavailable label.
            return if (friendReferralCount != null && friendReferralCount < 10_000L) {
                friendReferralCount.toString()
            } else if (friendReferralCount != null && friendReferralCount >= 10_000L) {
                "9999+"
            } else {
                context.resources.getString(R.string.value_unavailable)
            }
        }

    val isDashboardLoaded: Boolean
        get() = dashboardLoaded

    val isDataTotalMissing: Boolean
        get() = dashboard?.balance?.data?.total == null

    fun hasDataUsageText(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so a missing balance, data or infoText all
        // give false.
        return !TextUtils.isEmpty(dashboard?.balance?.data?.infoText)
    }

    companion object
}
