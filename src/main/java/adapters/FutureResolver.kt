package adapters

// Marks a completer as created by the deferred-to-future adapter.
class FutureResolver
