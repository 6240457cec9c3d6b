package app.calendar.features;

import Hi.f_2;

import api.dto.GetUsersSettingsRequestDTO;
import api.query.AccountEnv;
import api.request.EditUserSettings;

/**
 * Storage for settings, timestamps, events and batches. Every operation takes a trailing
 * $completion and returns Object.
 */
public interface SyncStorage {

    public abstract Object saveSettings(String key, EditUserSettings settings, f_2 $completion);

    public abstract Object saveTimestamp(String key, long timestamp, f_2 $completion);

    public abstract Object saveEvent(String key, AccountEnv env, f_2 $completion);

    public abstract Object clearAll(f_2 $completion);

    public abstract Object saveBatch(GetUsersSettingsRequestDTO result, f_2 $completion);
}
