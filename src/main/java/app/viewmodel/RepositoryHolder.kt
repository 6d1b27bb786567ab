package app.viewmodel

import app.repository.ApiRepository

// The repository is required for construction but is not kept.
class RepositoryHolder(repository: ApiRepository)
