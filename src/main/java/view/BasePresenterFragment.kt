/*
 * Fragment base that creates its presenter on attach and cancels all of the presenter's requests
 * on destroy, so subclasses only supply createPresenter and read presenter between those two
 * points.
 */
package view

import android.content.Context
import com.gartavik.android.common.presenter.BasePresenter
import app.presenter.view.LoadingView

abstract class BasePresenterFragment<P : BasePresenter<*>> : BaseFragment(), LoadingView {
    private var presenterInstance: P? = null
    /**
     * Throws NullPointerException if read before onAttach has run, since the instance is only set
     * there.
     */
    val presenter: P
        get() {
            return presenterInstance!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new presenter is built on every attach, replacing any earlier one.
        presenterInstance = createPresenter(context)

    }

    protected abstract fun createPresenter(context: Context): P

    override fun onDestroy() {
        if (null != presenterInstance) {
            // Cancels the presenter's outstanding requests before the fragment's own teardown in
            // super.onDestroy.
            presenterInstance!!.cancelAllRequests()
        }
        super.onDestroy()
    }
}
