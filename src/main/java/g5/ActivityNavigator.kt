package g5

/** Knows the activity it leads to. */
class ActivityNavigator(val target: Class<*>)
