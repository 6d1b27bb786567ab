/*
 * Builds display strings for a `Package`: data and minute allowances, extras with their bill
 * cycle, and the price. A null allowance is shown as the unlimited label.
 */
package app.ui.support

import android.content.Context
import android.text.Html
import android.text.Spanned
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.packages.entity.Package
import io.finnmobile.R

class PackageLabels {

    companion object {
        fun formatDataAllowance(context: Context, aPackage: Package): String {
            // Shows the unlimited label when data is null, the same condition `isUnlimited`
            // checks.
            return aPackage.data?.let { DateNumberFormatHelper.formatGigabytes(it) } ?: context.resources.getString(R.string.label_unlimited)
        }

        fun formatExtraData(context: Context, aPackage: Package): Spanned {
            return Html.fromHtml(context.resources.getString(R.string.label_extra_data_and_bill_cycle, aPackage.extraData, aPackage.extraBillCycle))
        }

        fun formatExtraMinutes(context: Context, aPackage: Package): Spanned {
            return Html.fromHtml(context.resources.getString(R.string.label_extra_minutes_and_bill_cycle, aPackage.extraMinute, aPackage.extraBillCycle))
        }

        fun isUnlimited(aPackage: Package) : Boolean {
            // True when either data or voice is null, so a package that is unlimited in only one
            // of them still counts.
            return aPackage.data == null || aPackage.voice == null
        }

        fun formatMinutes(context: Context, aPackage: Package): String {
            return aPackage.voice?.let {
                // Voice is widened to `Double` and rounded to whole minutes before it fills the
                // label.
                context.resources.getString(R.string.label_minutes, DateNumberFormatHelper.toMinutesRounded(it.toDouble()))
            } ?: context.resources.getString(R.string.label_unlimited)
        }

        fun formatPrice(aPackage: Package): String {
            // The price is divided by 100 before formatting, so a price of 1999 is passed on as
            // 19.99.
            return DateNumberFormatHelper.formatPackageAmount(aPackage.price / 100.0)
        }
    }
}
