package domain

import androidx.fragment.app.Fragment
import com.gartavik.android.topping.ToppingsCompletedIntent
import com.gartavik.android.topping.entity.BuyDataTopping
import contract.DataToppingView

/**
 * Opens the completed screen with the bought top-up under "topping" and its name under "name".
 * The view is the top-up fragment.
 */
class NavigateToBuyingComplete {

    fun navigate(view: DataToppingView, topping: BuyDataTopping?, name: String) {
        val fragment = view as Fragment
        val intent = ToppingsCompletedIntent(fragment.requireContext())
        intent.putExtra("topping", topping)
        intent.putExtra("name", name)
        intent.startFromFragment(fragment)
    }
}
