/*
 * Screen contract showing friends in joined, pending and invited lists, plus a loading dialog
 * toggle.
 */
package app.referfriend

import app.presenter.view.LoadingView
import com.gartavik.android.referfriend.entity.Friend

interface ReferFriendView : LoadingView {
  fun showFriendLists(joined: List<Friend>, pending: List<Friend>, invited: List<Friend>)

  fun toggleLoadingDialog(show: Boolean)
}
