/*
 * Shows a bottom sheet for editing a balance limit kept as a long in hundredths. newInstance
 * stores the value in the arguments, and onViewCreated shows it as a two-decimal string. Tapping
 * Done, or pressing Enter or the keyboard's Done action, converts the text back to a long. That
 * long goes to the listener given by setListener and is logged as an analytics event. The binding
 * exists only between onCreateView and onDestroyView.
 */
package app.balance

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.analytics.AnalyticsTracker
import app.ui.binding.BalanceLimitBottomSheetBinding
import app.ui.listener.SafeClickListener
import app.ui.support.UiUtils

import java.math.BigDecimal
import java.util.Locale

@Suppress("TooManyFunctions")
class BalanceLimitDialog : BottomSheetDialogFragment(), TextWatcher {

    companion object {

        fun newInstance(balanceLimit: Long?): BalanceLimitDialog {
            val dialog = BalanceLimitDialog()

            val bundle = Bundle()
            // A null limit is stored as -1, which onViewCreated reads back as "no limit" and shows
            // as an empty field.
            bundle.putLong("balance_limit", balanceLimit ?: -1L)
            dialog.arguments = bundle

            return dialog
        }
    }

    interface OnLimitSetListener {
        fun onLimitSet(limit: Long)
    }

    private var listener: OnLimitSetListener? = null
    private var binding: BalanceLimitBottomSheetBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, so only call it while the view
     * exists.
     */
    private val kotlinBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BalanceLimitBottomSheetBinding.inflate(inflater, container, false)
        return kotlinBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val balanceLimitAmount = arguments?.getLong("balance_limit", -1)
        // For example, 12345 becomes 123.45 and is formatted as "123.45". Locale.US keeps a dot
        // separator so BigDecimal can parse the text back on submit.
        val balanceLimitValue = balanceLimitAmount?.toDouble()?.div(100)
        val balanceLimit = String.format(Locale.US, "%.2f", balanceLimitValue)
        with(kotlinBinding.balanceLimitAmount) {
            setText(if (balanceLimitAmount == -1L) null else balanceLimit)
            requestFocus()
            addTextChangedListener(this@BalanceLimitDialog)
            setOnEditorActionListener { v, actionId, event ->
                handleEditorAction(
                    v, actionId, event
                )
            }
        }
        UiUtils.toggleKeyboard(requireContext())
        // The text watcher was added after setText, so it never saw the initial text, and the
        // clear button's first state has to be set here.
        val isClearButtonVisible = kotlinBinding.balanceLimitAmount.text?.isNotEmpty() ?: false
        kotlinBinding.clearBtn.visibility = if (isClearButtonVisible) View.VISIBLE else View.INVISIBLE
        setupButtons()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        UiUtils.setKeyboardAlwaysHidden(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references once the view is gone.
        binding = null
    }

    override fun afterTextChanged(editable: Editable) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        kotlinBinding.clearBtn.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun beforeTextChanged(cs: CharSequence, i: Int, i1: Int, i2: Int) = Unit // ignored

    override fun onTextChanged(cs: CharSequence, i: Int, i1: Int, i2: Int) = Unit // ignored

    private fun submitBalanceLimit() {
        // With no listener set, nothing happens, and no analytics event is logged either.
        listener?.let {
            val value = kotlinBinding.balanceLimitAmount.text.toString()
            if (value.isNotEmpty()) {
                // For example, "123.45" times 100 gives 12345. toLong drops anything past two
                // decimals, so "1.239" gives 123. Text that BigDecimal cannot parse throws.
                BigDecimal(value).multiply(BigDecimal(100.0)).toLong().let { limit ->
                    it.onLimitSet(limit)
                    AnalyticsTracker.logEvent(
                        "control",
                        "limit_balance",
                        limit.toString()
                    )
                }
            }
        }
    }

    /**
     * Always returns false, so the framework sees the action as not consumed even after
     * submitting.
     */
    private fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = false.apply {
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
            actionId == EditorInfo.IME_ACTION_DONE
        ) {
            submitBalanceLimit()
        }
    }

    /**
     * Setting null fires afterTextChanged, which hides the clear button.
     */
    private fun onClearButtonClicked() = kotlinBinding.balanceLimitAmount.setText(null)

    private fun setupButtons() = with(kotlinBinding) {
        doneBtn.setOnClickListener(
            SafeClickListener {
                submitBalanceLimit()
            }
        )
        clearBtn.setOnClickListener(
            SafeClickListener {
                onClearButtonClicked()
            }
        )
    }

    /**
     * The listener is a plain field, not part of the arguments, so a recreated dialog has no
     * listener until this is called again.
     */
    fun setListener(listener: OnLimitSetListener) {
        this.listener = listener
    }
}
