/*
 * Declares no members of its own; implementers take on only LoadingView's contract.
 */
package app.talvoza.api

import app.presenter.view.LoadingView

interface TalvoZaService : LoadingView
