package app.talvoza.api

import ui.LoadingView

/**
 * Adds no members of its own and exposes only LoadingView.
 */
interface TalvoZaService : LoadingView
