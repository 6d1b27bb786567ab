package app.payment

import app.ui.base.LoadingView

/**
 * Declares no members of its own beyond those of LoadingView.
 */
interface PaymentBaseView : LoadingView {
}
