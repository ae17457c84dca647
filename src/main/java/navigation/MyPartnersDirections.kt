package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import me.valnerix.noteit.R

/**
 * The navigation actions of the my-partners screen (in the shape of Safe Args' generated
 * directions; the graph is res/xml/nav_graph.xml).
 */
class MyPartnersDirections private constructor() {

    /** "Add partner": the link screen, set to add a partner (LinkFragment reads IS_ADD_PARTNER). */
    class ActionMyPartnersToAddPartner {
        fun build(): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.action_myPartners_to_addPartner
            override val arguments: Bundle = Bundle().apply { putBoolean("IS_ADD_PARTNER", true) }
        }
    }
}
