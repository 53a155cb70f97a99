package h7

import android.content.Context

class TokenStore(val context: Context)
