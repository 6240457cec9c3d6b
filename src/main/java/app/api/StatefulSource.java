package app.api;

import Hi.f_2;

import kotlinx.coroutines.flow.StateFlow;

public interface StatefulSource {

    Object load(f_2 continuation);

    StateFlow getStateFlow();
}
