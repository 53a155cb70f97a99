package model

import java.io.Serializable

/** The alarm that rings: its id, and whether it rings in place (geofence) or by time. */
data class Alarm(val id: Long, val inPlace: Boolean) : Serializable
