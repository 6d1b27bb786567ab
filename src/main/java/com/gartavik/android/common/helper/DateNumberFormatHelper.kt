/*
 * Turns dates, money amounts, byte counts and call durations into display strings for an English
 * or Thai setting. The language setting and the 24-hour choice come from AppPreferences. Date and
 * time patterns are built into mutable SimpleDateFormat fields when the object first loads.
 * refreshFormats must run after either setting changes, or those cached formats keep the old
 * locale and pattern. In Thai mode most date methods append the Buddhist-era year (Gregorian year
 * plus 543) after the day and month, because the Thai patterns leave the year out. Number formats
 * are shared DecimalFormat instances, and some methods set their rounding mode before formatting.
 */
package com.gartavik.android.common.helper

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.ui.support.AppPreferences
import com.gartavik.android.packages.entity.Package
import io.finnmobile.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

object DateNumberFormatHelper {
    private val THAI_LOCALE = Locale("th", "TH")
    /**
     * Fixed pattern and English locale that ignore the language setting, so refreshFormats leaves
     * this one alone, e.g. "2024-01-05".
     */
    private val DATE_HISTORY_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * These five are built from AppPreferences during object initialisation and are rebuilt only
     * by refreshFormats.
     */
    private var DATE_FORMAT = createDateFormat()
    private var DATE_MONTH_DAY_FORMAT = createDateLineFormat()
    private var TIME_FORMAT = createTimeFormat()
    private var LONG_DATE_FORMAT = createLongDateFormat()
    private var DATE_MONTH_DAY_FORMAT_2 = createDayMonthFormat()
    /**
     * Whole units with grouping; formatPackageAmount switches it to HALF_UP, so 1234.5 gives
     * "1,235".
     */
    private val PACKAGE_FORMAT = DecimalFormat("#,###")
    /**
     * Always two fraction digits, e.g. 1234.5 gives "1,234.50"; parseNumber also reads text
     * through this instance.
     */
    private val NUMBER_FORMAT = DecimalFormat("#,##0.00")
    /**
     * Up to two fraction digits with trailing zeros dropped, so 1000.0 gives "1,000".
     */
    private val NUMBER_FORMAT_OPTIONAL_DECIMAL = DecimalFormat("#,###.##")
    /**
     * At most one fraction digit, e.g. 2.34 gives "2.3".
     */
    private val NUMBER_DATA_FORMAT = DecimalFormat("#,###.#")
    private val NUMBER_DATA_HISTORY_FORMAT = DecimalFormat("#,##0.00")
    
    private fun createTimeFormat(): SimpleDateFormat {
        // "HH:mm" prints 14:05 as "14:05", while "hh:mm aa" prints it as "02:05 PM" in English.
        val pattern = if (AppPreferences.requireInstance().is24HourFormat()) {
            "HH:mm"
        } else {
            "hh:mm aa"
        }
        // Only the exact value "en" selects English symbols; any other setting, including null,
        // falls to the Thai locale.
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            SimpleDateFormat(pattern, Locale.ENGLISH)
        } else {
            SimpleDateFormat(pattern, THAI_LOCALE)
        }
    }

    /**
     * Unlike the cached formats, this is evaluated on every read, so calendars follow a language
     * change at once.
     */
    private val locale: Locale
        get() = if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            Locale.ENGLISH
        } else {
            THAI_LOCALE
        }

    private fun formatDataNumber(number: Double): String {
        return NUMBER_DATA_FORMAT.format(number)
    }

    private fun formatDataHistory(number: Double): String {
        // HALF_UP is set on every call, so 0.125 rounds to "0.13" instead of the HALF_EVEN default
        // "0.12".
        NUMBER_DATA_HISTORY_FORMAT.roundingMode = RoundingMode.HALF_UP
        return NUMBER_DATA_HISTORY_FORMAT.format(number)
    }

    private fun createDateFormat(): SimpleDateFormat {
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        } else {
            // The Thai pattern has no year and ends with a space so callers can append the
            // Buddhist year; the English pattern carries the Gregorian year itself.
            SimpleDateFormat("dd MMM ", THAI_LOCALE)
        }
    }

    private fun createDateLineFormat(): SimpleDateFormat {
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            // Day above month on two lines, e.g. "05\nJan"; both branches share the pattern and
            // differ only in locale.
            SimpleDateFormat("dd\nMMM", Locale.ENGLISH)
        } else {
            SimpleDateFormat("dd\nMMM", THAI_LOCALE)
        }
    }

    private fun createDayMonthFormat(): SimpleDateFormat {
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            SimpleDateFormat("dd MMM", Locale.ENGLISH)
        } else {
            SimpleDateFormat("dd MMM", THAI_LOCALE)
        }
    }

    private fun createLongDateFormat(): SimpleDateFormat {
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        } else {
            // Like createDateFormat, the Thai long pattern omits the year and ends with a space;
            // formatDateTimeRelative appends the year.
            SimpleDateFormat("dd MMMM ", THAI_LOCALE)
        }
    }

    fun formatNumber(number: Double): String {
        // A whole value such as 5.0 gives "5" through the optional-decimal format, while 5.5 gives
        // "5.50".
        return if (number % 1 == 0.0) NUMBER_FORMAT_OPTIONAL_DECIMAL.format(number) else NUMBER_FORMAT.format(number)
    }

    fun formatOopCallDuration(context: Context, duration: Long): String {
        // Only the minutes inside the current hour are kept: 3725 s gives 125 % 60 seconds left,
        // so minutes = 2 and sc = 5.
        var minutes = ((duration % 3600) / 60).toInt()
        val sc = (duration % 60).toInt()
        // Seconds above 30 round up, so 155 s gives minutes = 2, sc = 35 and a result of 3;
        // exactly 30 seconds does not round.
        if (sc > 30) {
            minutes++
        }
        return context.resources.getString(R.string.oop_call_duration, minutes)
    }

    fun formatBuddhistDate(date: Date?): String {
        // The calendar only supplies the year; DATE_FORMAT formats the date itself.
        val calendar = Calendar.getInstance(locale)
        calendar.time = date
        val year = (calendar[Calendar.YEAR] + 543).toString()

        // Keep only the last two digits of the Buddhist year
        val yearStr = year.substring(year.length - 2)
        // English output is the cached pattern, e.g. "05 Jan 2024"; Thai output is day, month and
        // then "67" for 2567.
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            (DATE_FORMAT.format(date).toString())
        } else {
            (DATE_FORMAT.format(date).toString() + yearStr)
        }
    }

    fun formatOopDate(context: Context, date: Date?): String {
        val calendar = Calendar.getInstance(locale)
        calendar.time = date
        val year = (calendar[Calendar.YEAR] + 543).toString()

        // Keep only the last two digits of the Buddhist year
        val yearStr = year.substring(year.length - 2)
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            // The template gets the date text first and the formatFormatted time second; only the
            // date part differs between languages.
            String.format(
                context.resources.getString(R.string.oop_date),
                DATE_FORMAT.format(date).toString(),
                formatTime(date)
            )
        } else {
            String.format(
                context.resources.getString(R.string.oop_date),
                DATE_FORMAT.format(date).toString() + yearStr,
                formatTime(date)
            )
        }
    }

    fun formatVoiceData(context: Context, aPackage: Package): String {
        // A null voice value means unlimited; otherwise it goes to toMinutesRounded as seconds, so
        // 90.0 gives 1.5, which rounds to 2.
        val minutes = aPackage.voice?.let {
            context.resources.getString(R.string.label_minutes, toMinutesRounded(it))
        } ?: run {
            context.resources.getString(R.string.label_unlimited)
        }
        // A null data value also means unlimited; otherwise bytes become gigabytes with at most
        // one decimal.
        val gb = aPackage.data?.let {
            formatGigabytes(
                it
            )
        } ?: run {
            context.resources.getString(R.string.label_unlimited)
        }
        // The template receives the data text before the minutes text.
        return context.getString(R.string.label_voice_data, gb, minutes)
    }

    fun formatPackageAmount(number: Double): String {
        // The rounding mode stays set on the shared instance after this call.
        PACKAGE_FORMAT.roundingMode = RoundingMode.HALF_UP
        return PACKAGE_FORMAT.format(number)
    }

    fun formatPackagePriceBaht(aPackage: Package): String {
        // Divides the price by 100 as formatSatangAsBaht does, then rounds to whole units: 12950
        // gives 129.5, which prints "130".
        return formatPackageAmount(aPackage.price.toDouble() / 100)
    }

    fun formatSatangAsBaht(satang: Long): String {
        // 12345 gives 123.45, printed "123.45"; 100 gives "1.00".
        return NUMBER_FORMAT.format(satang.toDouble() / 100)
    }

    fun formatRelativeDate(context: Context, date: Date?): String {
        if (date == null) {
            return context.getString(R.string.value_unavailable)
        }
        val now = Calendar.getInstance(locale)
        val target = Calendar.getInstance(locale)
        target.time = date
        // The full Buddhist year, e.g. 2567, unlike the two digits used by formatBuddhistDate.
        val year = target[Calendar.YEAR] + 543

        // A different year or month always shows the full date; only dates in the current month
        // can become today or yesterday.
        return if (now[Calendar.YEAR] != target[Calendar.YEAR]) {
            if ("en" == AppPreferences.requireInstance()
                    .currentLanguageSetting
            ) {
                (DATE_FORMAT.format(date).toString())
            } else {
                (DATE_FORMAT.format(date).toString() + year)
            }
        } else if (now[Calendar.MONTH] != target[Calendar.MONTH]) {
            if ("en" == AppPreferences.requireInstance()
                    .currentLanguageSetting
            ) {
                (DATE_FORMAT.format(date).toString())
            } else {
                (DATE_FORMAT.format(date).toString() + year)
            }
        } else {
            // Compares days of the month only, so the 31st seen on the 1st of the next month took
            // the date branch above; a future day gives a negative value and also shows the date.
            val relDay = now[Calendar.DAY_OF_MONTH] - target[Calendar.DAY_OF_MONTH]
            if (relDay == 0) {
                context.getString(R.string.label_today)
            } else if (relDay == 1) {
                context.getString(R.string.label_yesterday)
            } else {
                if ("en" == AppPreferences.requireInstance()
                        .currentLanguageSetting
                ) {
                    (DATE_FORMAT.format(date).toString())
                } else {
                    (DATE_FORMAT.format(date).toString() + year)
                }
            }
        }
    }

    fun formatBuddhistDateFull(date: Date?): String {
        val calendar = Calendar.getInstance(locale)
        calendar.time = date

        // Appends the full Buddhist year, e.g. 2567, rather than two digits.
        val year = calendar[Calendar.YEAR] + 543
        return if ("en" == AppPreferences.requireInstance()
                .currentLanguageSetting
        ) {
            (DATE_FORMAT.format(date).toString())
        } else {
            (DATE_FORMAT.format(date).toString() + year)
        }
    }

    fun formatTime(date: Date?): String {
        return TIME_FORMAT.format(date)
    }

    fun formatDataAndVoice(context: Context, data: Double?, voice: Double?): String {
        // With both values present, positive data wins; otherwise positive voice seconds are shown
        // as minutes, e.g. 150 gives 2.5, which rounds to 3. Otherwise the unavailable label is
        // shown.
        return if (data != null && voice != null) {
            if (data > 0) {
                formatGigabytes(data)
            } else if (voice > 0) {
                context.resources.getString(
                    R.string.label_full_minutes,
                    toMinutes(voice.toLong())
                )

            } else {
                context.resources.getString(R.string.value_unavailable)
            }
        } else {
            // When either value is null, null data selects the unlimited-data label; otherwise
            // voice was the null one.
            context.resources.getString(
                if (data == null) {
                    R.string.label_unlimited_data_full
                } else {
                    R.string.label_unlimited_voice
                }
            )
        }
    }

    fun isSameDay(date: Date?): Boolean {
        val now = Calendar.getInstance(locale)
        // Both calendars are cut to midnight in the default time zone, so compareTo compares
        // calendar days only.
        now[Calendar.HOUR_OF_DAY] = 0
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0
        val target = Calendar.getInstance(locale)
        target.time = date
        target[Calendar.HOUR_OF_DAY] = 0
        target[Calendar.MINUTE] = 0
        target[Calendar.SECOND] = 0
        target[Calendar.MILLISECOND] = 0
        return now.compareTo(target) == 0
    }

    /**
     * Call this after the language or 24-hour setting changes; the number formats depend on
     * neither, so they are not rebuilt.
     */
    fun refreshFormats() {
        DATE_FORMAT = createDateFormat()
        DATE_MONTH_DAY_FORMAT = createDateLineFormat()
        TIME_FORMAT = createTimeFormat()
        LONG_DATE_FORMAT = createLongDateFormat()
        DATE_MONTH_DAY_FORMAT_2 = createDayMonthFormat()
    }

    fun toSatang(number: Double): Int {
        // Math.round on a Double returns a Long, which is then narrowed to Int, e.g. 1.25 gives
        // 125.
        return Math.round(number * 100).toInt()
    }

    fun formatAmount(number: Double): String {
        // Whole numbers drop their decimals (20.0 gives "20"). Other numbers get two decimals with
        // HALF_UP, which stays on the shared NUMBER_FORMAT for formatNumber, formatSatangAsBaht
        // and formatNumberPlain.
        return if (number % 1 == 0.0) {
            ((NUMBER_FORMAT_OPTIONAL_DECIMAL.format(number)))
        } else {
            NUMBER_FORMAT.roundingMode = RoundingMode.HALF_UP
            NUMBER_FORMAT.format(number)
        }
    }

    fun formatCallDuration(context: Context, duration: Long): String {
        return if (duration >= 3600) {
            var hours = (duration / 3600).toInt()
            var minutes = ((duration % 3600) / 60).toInt()
            val sc = (duration % 60).toInt()
            // && short-circuits, so minutes rise only when sc > 30; 7199 s is 1 h 59 min 59 s, the
            // 60 minutes carry, and the result is 2 h 0 min.
            if (sc > 30 && ++minutes == 60) {
                ++hours
                minutes = 0
            }
            context.getString(R.string.label_call_duration_hr, hours, minutes)
        } else if (duration >= 60) {
            // From 60 to 3599 s the exact minutes and seconds are shown, e.g. 125 gives 2 and 5,
            // with no rounding.
            val minutes = (duration / 60).toInt()
            val seconds = (duration % 60).toInt()
            context.getString(R.string.label_call_duration_min, minutes, seconds)
        } else {
            // Under a minute reuses the minutes template with zero minutes and the raw seconds.
            context.getString(R.string.label_call_duration_min, 0, duration)
        }
    }

    fun parseColors(colorList: List<String>): IntArray {
        // Each entry gets a '#' prefix before Color.parseColor, so the entries carry hex digits
        // only. Any exception is logged and replaced by the fixed two-colour default, while an
        // empty list returns an empty array.
        return try {
            val size = colorList.size
            val array = IntArray(size)
            var i = 0
            for (o in colorList.indices) {
                val filteredColor = colorList[i]
                val parsedColor = "#$filteredColor"
                val color: Int = Color.parseColor(parsedColor)
                array[i] = color
                i++
            }
            array
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            intArrayOf(0xFF2ECDBE.toInt(), 0xFF04BD41.toInt()) // Default colors in case of an exception
        }
    }

    fun formatRelativeDateShort(context: Context, date: Date?): String {
        val now = Calendar.getInstance(locale)
        val target = Calendar.getInstance(locale)
        target.time = date
        val year = target[Calendar.YEAR] + 543
        // Same branches as formatRelativeDate, but it has no yesterday label: a one-day difference
        // shows the date.
        return if (now[Calendar.YEAR] != target[Calendar.YEAR]) {
            if ("en" == AppPreferences.requireInstance()
                    .currentLanguageSetting
            ) {
                (DATE_FORMAT.format(date).toString())
            } else {
                (DATE_FORMAT.format(date).toString() + year)
            }
        } else if (now[Calendar.MONTH] != target[Calendar.MONTH]) {
            if ("en" == AppPreferences.requireInstance()
                    .currentLanguageSetting
            ) {
                (DATE_FORMAT.format(date).toString())
            } else {
                (DATE_FORMAT.format(date).toString() + year)
            }
        } else {
            val relDay = now[Calendar.DAY_OF_MONTH] - target[Calendar.DAY_OF_MONTH]
            if (relDay == 0) {
                context.getString(R.string.label_today)
            } else {
                if ("en" == AppPreferences.requireInstance()
                        .currentLanguageSetting
                ) {
                    (DATE_FORMAT.format(date).toString())
                } else {
                    (DATE_FORMAT.format(date).toString() + year)
                }
            }
        }
    }

    fun formatGigabytesLong(bytes: Long): String {
        return formatGigabytes(bytes.toDouble())
    }

    fun formatDayMonth(date: Date?): String {
        return DATE_MONTH_DAY_FORMAT_2.format(date)
    }

    @Throws(Exception::class)
    fun daysBetween(start: Date, end: Date): Int {
        // Set both dates to midnight using one calendar instance
        val cal: Calendar = Calendar.getInstance(locale)
        // Both dates are cut to midnight on one calendar, so times of day do not count: 10 Jan
        // 23:00 to 12 Jan 01:00 gives 2.
        cal.time = start
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val startMn: Date = cal.time

        cal.time = end
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val endMn: Date = cal.time

        // Calculate the time difference between the two dates in milliseconds
        val diff = endMn.time - startMn.time

        // Convert the difference from milliseconds to days
        return (diff / (1000 * 60 * 60 * 24)).toInt()
    }

    fun parseNumber(text: String?): Double {
        try {
            // "1,234.50" gives 1234.5. DecimalFormat.parse reads a leading number and ignores the
            // rest, so "12abc" gives 12; text with no leading number returns -1.0.
            return NUMBER_FORMAT.parse(text).toDouble()
        } catch (ignored: ParseException) {
        }
        return -1.0
    }

    fun formatExtras(context: Context, aPackage: Package): String {
        // Each part is empty when its field is null or empty and is otherwise wrapped in its own
        // template; the final template takes data, minutes and bill cycle in that order.
        val data = if (TextUtils.isEmpty(aPackage.extraData)) {
            ""
        } else {
            context.resources.getString(
                R.string.label_extra_data,
                aPackage.extraData
            )
        }
        val minutes = if (TextUtils.isEmpty(aPackage.extraMinute)) {
            ""
        } else {
            context.resources.getString(R.string.label_extra_minutes, aPackage.extraMinute)
        }
        val billCycle = if (TextUtils.isEmpty(aPackage.extraBillCycle)) {
            ""
        } else {
            context.resources.getString(R.string.label_extra_bill_cycle, aPackage.extraBillCycle)
        }
        return context.getString(R.string.label_package_extra, data, minutes, billCycle)
    }

    fun formatDateHistory(date: Date?): String {
        return DATE_HISTORY_FORMAT.format(date)
    }

    fun formatGigabytesHistory(bytes: Double): String {
        // Divides by 1024^3 = 1,073,741,824 and keeps two decimals, so 1,610,612,736 bytes gives
        // "1.50 GB".
        return formatDataHistory(bytes / (1024.0.pow(3.0))) + " GB"
    }

    fun formatGigabytes(bytes: Double): String {
        // Same divisor, at most one decimal: 1.5 GiB gives "1.5 GB" and exactly 2 GiB gives "2
        // GB".
        return formatDataNumber(bytes / (1024.0.pow(3.0))) + " GB"
    }

    fun toMinutesFromInt(seconds: Int): Int {
        // Float division, then rounding with halves going up: 90 gives 1.5, which rounds to 2,
        // while 89 gives about 1.48, which rounds to 1.
        return (seconds / 60.0f).roundToInt()
    }

    fun toMinutes(seconds: Long): Int {
        return (seconds / 60.0f).roundToInt()
    }

    fun toMinutesRounded(seconds: Double): Long {
        // The Double variant returns a Long, so 29.0 gives about 0.48, which rounds to 0.
        return Math.round(seconds / 60.0)
    }

    fun formatDayMonthShort(date: Date?): String {
        return DATE_MONTH_DAY_FORMAT.format(date)
    }

    fun formatDateTimeRelative(context: Context, date: Date?): String {
        val now = Calendar.getInstance(locale)
        val target = Calendar.getInstance(locale)
        target.time = date
        val year = target[Calendar.YEAR] + 543

        // The same calendar day shows the today label plus the time, e.g. "Today, 14:05"; any
        // other day shows the long date, then the Thai year if any, then the time.
        if (now[Calendar.YEAR] == target[Calendar.YEAR] &&
            now[Calendar.MONTH] == target[Calendar.MONTH] &&
            now[Calendar.DAY_OF_MONTH] == target[Calendar.DAY_OF_MONTH]
        ) {
            return context.getString(R.string.label_today) + ", " + TIME_FORMAT.format(date)
        } else {
            val dateText = LONG_DATE_FORMAT.format(date)
            val timeText = TIME_FORMAT.format(date)
            val fullTimeText = StringBuilder()
            fullTimeText.append(dateText)
            // The Thai long pattern ends with a space, so the year follows directly before ", "
            // and the time.
            if ("en" != AppPreferences.requireInstance().currentLanguageSetting) {
                fullTimeText.append(year)
            }
            return fullTimeText.append(", ").append(timeText).toString()
        }
    }


    fun formatNumberPlain(number: Double): String {
        // Always two decimals, under whatever rounding mode formatAmount last set on the shared
        // instance.
        return NUMBER_FORMAT.format(number)
    }
}
