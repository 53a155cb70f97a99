package navigation

/** Knows the activity it leads to. */
class ActivityNavigator(val target: Class<*>)
