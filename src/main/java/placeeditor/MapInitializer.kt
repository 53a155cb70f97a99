/*
 * Fetches the Context from Koin's global container, so Koin must be started with a Context
 * definition first.
 */
package placeeditor

import android.content.Context
import com.google.android.gms.maps.MapsInitializer
import org.koin.core.context.GlobalContext

/** Readies the maps library with the app's context before a map is asked for. */
object MapInitializer {

    @JvmStatic
    fun initialize() {
        MapsInitializer.initialize(GlobalContext.get().get<Context>())
    }
}
