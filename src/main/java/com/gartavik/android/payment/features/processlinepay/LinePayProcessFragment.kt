/*
 * Shows the LINE Pay process button and sends the user to LINE Pay when it is pressed. The
 * transaction travels in the fragment arguments and is handed to the presenter in onCreateView. A
 * click goes to presenter.onProcessClicked, then back to this fragment's onTransaction, which
 * opens the transaction's redirect URL.
 */
package com.gartavik.android.payment.features.processlinepay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.payment.entity.Transaction
import com.gartavik.android.payment.features.linepay.LinePayRedirectIntent
import view.BasePresenterFragment
import io.finnmobile.R
import payment.listeners.TransactionListener

class LinePayProcessFragment : BasePresenterFragment<LinePayProcessPresenter>(), TransactionListener {

    @BindView(R.id.processButton)
    lateinit var mProcessButton: View

    override fun createPresenter(context: Context): LinePayProcessPresenter {
        // The fragment itself is the listener the presenter reports to.
        return LinePayProcessPresenter(context, this)
    }

    override fun onTransaction(transaction: Transaction) {
        // Skips the redirect when the fragment is not attached to an activity.
        activity?.let {
            LinePayRedirectIntent.redirectToLinePay(this, transaction.redirectUrl)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_linepay_process, container, false)
        ButterKnife.bind(this, root)

        val presenter = presenter
        // Arguments must hold a transaction, which newInstance guarantees; otherwise this throws.
        val transaction = LinePayProcessIntent.fromBundle(arguments)!!
        presenter.setTransaction(transaction)

        mProcessButton.setOnClickListener {
            this.presenter.onProcessClicked()
        }

        return root
    }

    companion object Factory {
        fun newInstance(transaction: Transaction): LinePayProcessFragment {
            val fragment = LinePayProcessFragment()
            // Arguments are kept by the framework across recreation, so onCreateView can read the
            // transaction again.
            fragment.arguments = LinePayProcessIntent.toBundle(transaction)

            return fragment
        }
    }
}
