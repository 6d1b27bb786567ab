/*
 * View type that adds no members to LoadingView.
 */
package app.payment

import app.presenter.view.LoadingView

interface PaymentBaseView : LoadingView {
}
