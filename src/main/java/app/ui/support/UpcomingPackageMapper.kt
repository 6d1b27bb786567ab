package app.ui.support

import com.gartavik.android.packages.entity.Package
import com.gartavik.android.packages.entity.UpcomingPackage

/**
 * Maps an [UpcomingPackage] to a [Package].
 */
fun UpcomingPackage.toPackage(): Package = Package(
    extraData = extraData,
    extraMinute = extraMinute,
    extraBillCycle = extraBillCycle
)
