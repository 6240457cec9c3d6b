package com.yandex.passport.internal.methods;

public final class SavedPushPayloadRemovedFlag extends BooleanProperty {
    private SavedPushPayloadRemovedFlag() {
        // Boolean property with an underscore-separated name; keep the separator style.
        super("saved_push_payload_removed");
    }

    public static final SavedPushPayloadRemovedFlag INSTANCE = new SavedPushPayloadRemovedFlag();
}
