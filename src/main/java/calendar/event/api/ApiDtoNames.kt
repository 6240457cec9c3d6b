package calendar.event.api

// The clients and repositories name these DTOs without their ApiDTO suffix.
typealias CreateEventRequest = CreateEventRequestApiDTO
typealias CountEventsRequest = CountEventsRequestDTO
typealias CountEventsResponse = CountEventsResponseDTO
typealias GetModifiedEventsResponse = GetModifiedEventsResponseApiDTO
typealias SearchEventsResponse = SearchEventsResponseApiDTO
