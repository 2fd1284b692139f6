package annotations

/** Marks an activity class of the app (ui/video/VideoActivity); it has no behaviour of its own. */
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker
