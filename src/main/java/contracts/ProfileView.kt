package contracts

import app.presenter.view.LoadingView
import com.gartavik.android.authentication.entity.User

/**
 * The profile screen as ProfilePresenter drives it: the loaded user, sign-out's next step, and
 * the errors of both requests.
 */
interface ProfileView : LoadingView {

    fun showUser(user: User)

    fun onProfileError(code: Int, error: String?, message: String?)

    /** Signing out went through (or there was no token to revoke): the preflight check runs next. */
    fun onPreflightRequired()

    fun onRevokeError(code: Int, error: String?, message: String?)
}
