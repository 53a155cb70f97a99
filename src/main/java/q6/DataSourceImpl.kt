package q6

import android.content.Context
import s6.DataSource

class DataSourceImpl(val context: Context) : DataSource
