/*
 * ApiClient builds a new ApiService around the given Context on every call, and ApiRepository
 * holds on to the one service it was built with; DataSource declares no members.
 */
package api

import android.content.Context

/** The app's service, made for a Context by ApiClient. */
class ApiService(val context: Context)

object ApiClient {
    /** A new service on each call. */
    fun createService(context: Context): ApiService = ApiService(context)
}

/** Keeps the one ApiService it was given. */
class ApiRepository(val service: ApiService)

/** The app's data, reached only as this type. */
interface DataSource
