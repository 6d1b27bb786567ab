package picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picks a card expiry: month and year only (the day field is hidden). The chosen month goes to the
 * listener 1-based (1 to 12), as card expiries are written.
 */
class ExpiryDatePicker : DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setPresenter(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val now = Calendar.getInstance()
        val month = args.getInt(ARG_MONTH, now.get(Calendar.MONTH) + 1)
        val year = args.getInt(ARG_YEAR, now.get(Calendar.YEAR))

        val dialog = DatePickerDialog(requireContext(), { view: DatePicker?, y: Int, m: Int, d: Int ->
            listener?.onDateSet(view, y, m + 1, d)
        }, year, month - 1, 1)
        dialog.setTitle(args.getString(ARG_TITLE))
        dialog.datePicker.minDate = now.apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        val dayId = resources.getIdentifier("day", "id", "android")
        if (dayId != 0) dialog.datePicker.findViewById<View>(dayId)?.visibility = View.GONE
        return dialog
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MONTH = "month"
        private const val ARG_YEAR = "year"

        /**
         * month (1 to 12) and year preselect the picker; null starts it at the current month.
         */
        fun newInstance(title: String, month: Int?, year: Int?): ExpiryDatePicker {
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            month?.let { args.putInt(ARG_MONTH, it) }
            year?.let { args.putInt(ARG_YEAR, it) }
            return ExpiryDatePicker().apply { arguments = args }
        }
    }
}
