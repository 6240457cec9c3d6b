package api;

import app.time.period.Instant2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ApiService {
    /**
     * Suspend functions: each returns its result or a suspension marker and completes through the
     * continuation.
     */
    public Object fetchProfile(String userId, Continuation $completion);

    public Object logout(Continuation $completion);

    public Object request( String display,  Instant2 startDateTime,  Instant2 endDateTime,  List participants,  boolean duration,  Long interval,  Continuation $completion);
}
