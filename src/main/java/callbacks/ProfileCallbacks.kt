package callbacks

import preflight.PreflightView

/**
 * The profile screen as the preflight check that follows sign-out sees it: it leads on to
 * sign in (onboarding) or reports the check's error.
 */
interface ProfileCallbacks : PreflightView
