package di

import app.api.model.ApiService
import app.api.request.RequestTag
import domain.BuyToppingRequest
import domain.DataToppingRequest
import domain.NavigateToBuyingComplete

/**
 * Provides the top-up presenter's requests. Every provider builds a new object on each call.
 */
class ToppingModule {

    fun provideDataToppingRequest(api: ApiService, tag: RequestTag) = DataToppingRequest(api, tag)

    fun provideBuyToppingRequest(api: ApiService, tag: RequestTag) = BuyToppingRequest(api, tag)

    fun provideNavigateToBuyingComplete() = NavigateToBuyingComplete()
}
