package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
