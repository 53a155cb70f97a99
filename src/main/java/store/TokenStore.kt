/*
 * Holds a Context passed in at construction as a read-only property.
 */
package store

import android.content.Context

class TokenStore(val context: Context)
