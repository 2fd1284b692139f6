// Stands in for the absent app function openRoute: opens a Route from a fragment.
package routing

import androidx.fragment.app.Fragment
import media.MediaSource
import playback.play
import routes.Route

fun Fragment.openRoute(route: Route) = when (route) {
    is Route.Video -> MediaSource.Url(route.url).play(requireContext())
}
