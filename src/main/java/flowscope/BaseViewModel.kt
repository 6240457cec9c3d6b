package flowscope

import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models. Their coroutines run in viewModelScope, which is cancelled
 * when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel()
