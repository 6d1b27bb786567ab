/*
 * Factory wiring for preflight. createRepository builds a PreflightRepositoryImpl from a Context
 * and a RockyPreflightService. createInteractor wraps a repository in a PreflightInteractor
 * exposed as a PreflightUsecase, so the repository is created first. Each call returns a new
 * instance.
 */
package app.preflight

import android.content.Context
import app.preflight.data.PreflightRepository
import app.preflight.data.PreflightRepositoryImpl
import app.preflight.RockyPreflightService
import app.preflight.data.PreflightUsecase
import app.preflight.impl.PreflightInteractor

class PreflightModule {

    fun createRepository(context: Context, api: RockyPreflightService): PreflightRepository {
        return PreflightRepositoryImpl(context, api)
    }

    fun createInteractor(repo: PreflightRepository): PreflightUsecase {
        return PreflightInteractor(repo)
    }

}
