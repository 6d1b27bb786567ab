/*
 * Receives a PreflightPresenter through present.
 */
package app.preflight

import com.gartavik.android.authentication.preflight.PreflightPresenter

interface PreflightCallback {

    fun present(presenter: PreflightPresenter)

}
