package scope

/** Names the Koin scope of the scoped stores: each scope made for it holds one set of them. */
class AppScope
