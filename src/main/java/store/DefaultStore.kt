/*
 * Declares an empty store and a ViewModel that holds the store it is given.
 */
package store

import androidx.lifecycle.ViewModel

class DefaultStore

class ViewModelImpl(val store: DefaultStore) : ViewModel()
