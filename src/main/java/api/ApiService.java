/*
 * Declares three suspend-style calls, each taking a Kotlin Continuation that receives a list
 * result: suggested contacts for fetchProfile, favorite contacts for logout, and user availability
 * for request.
 */
package api;

import kotlinx.datetime.Instant;

import contacts.FavoriteContact;
import contacts.SuggestContact;
import contacts.UserAvailability;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ApiService {
    public Object fetchProfile(String userId, Continuation<? super List<SuggestContact>> $completion);

    public Object logout(Continuation<? super List<FavoriteContact>> $completion);

    /**
     * duration is a boolean and interval a nullable Long, while the time window comes as two
     * kotlinx Instant values plus a list of participant strings.
     */
    public Object request( String display,  Instant startDateTime,  Instant endDateTime,  List<String> participants,  boolean duration,  Long interval,  Continuation<? super List<UserAvailability>> $completion);
}
