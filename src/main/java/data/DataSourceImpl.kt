/*
 * A DataSource implementation that only keeps the context it is given.
 */
package data

import android.content.Context
import api.DataSource

class DataSourceImpl(val context: Context) : DataSource
