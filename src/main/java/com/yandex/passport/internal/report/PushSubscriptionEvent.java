/*
 * Defines the flat "push_subscription" event tree, in which fifteen leaves hang directly off the
 * root with no intermediate branches. They cover push token errors and changes, sending subscribe
 * and unsubscribe requests, receiving and parsing pushes, and checking permission. They also cover
 * creating and dismissing notifications, creating a notification channel, falling back to another
 * channel, and showing 2fa prompts with or without a code or failing to load that code. Every leaf
 * is a private-constructor singleton that passes PushSubscriptionEvent.INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class PushSubscriptionEvent extends EventPath {
    public static final PushSubscriptionEvent INSTANCE = new PushSubscriptionEvent();

    private PushSubscriptionEvent() {
        // With a null parent this is the top node, and every nested class below refers back to
        // this INSTANCE.
        super(null, "push_subscription");
    }

    public static final class GetTokenError extends EventPath {
        public static final GetTokenError INSTANCE = new GetTokenError();

        private GetTokenError() {
            super(PushSubscriptionEvent.INSTANCE, "get_token_error");
        }
    }

    public static final class NotificationCreate extends EventPath {
        public static final NotificationCreate INSTANCE = new NotificationCreate();

        private NotificationCreate() {
            super(PushSubscriptionEvent.INSTANCE, "notification_create");
        }
    }

    public static final class NotificationDismiss extends EventPath {
        public static final NotificationDismiss INSTANCE = new NotificationDismiss();

        private NotificationDismiss() {
            super(PushSubscriptionEvent.INSTANCE, "notification_dismiss");
        }
    }

    public static final class PermissionCheck extends EventPath {
        public static final PermissionCheck INSTANCE = new PermissionCheck();

        private PermissionCheck() {
            super(PushSubscriptionEvent.INSTANCE, "permission_check");
        }
    }

    /**
     * Failure leaves here are flat siblings of the other nodes (push_parsing_failed sits next to
     * push_received) rather than children of them, so depth alone does not separate outcomes from
     * steps.
     */
    public static final class PushParsingFailed extends EventPath {
        public static final PushParsingFailed INSTANCE = new PushParsingFailed();

        private PushParsingFailed() {
            super(PushSubscriptionEvent.INSTANCE, "push_parsing_failed");
        }
    }

    public static final class PushReceived extends EventPath {
        public static final PushReceived INSTANCE = new PushReceived();

        private PushReceived() {
            super(PushSubscriptionEvent.INSTANCE, "push_received");
        }
    }

    public static final class SubscribeSend extends EventPath {
        public static final SubscribeSend INSTANCE = new SubscribeSend();

        private SubscribeSend() {
            super(PushSubscriptionEvent.INSTANCE, "subscribe_send");
        }
    }

    public static final class TokenChanged extends EventPath {
        public static final TokenChanged INSTANCE = new TokenChanged();

        private TokenChanged() {
            super(PushSubscriptionEvent.INSTANCE, "token_changed");
        }
    }

    public static final class UnsubscribeSend extends EventPath {
        public static final UnsubscribeSend INSTANCE = new UnsubscribeSend();

        private UnsubscribeSend() {
            super(PushSubscriptionEvent.INSTANCE, "unsubscribe_send");
        }
    }

    /**
     * A Java class name cannot start with a digit, so the class is named TwoFa while the segment
     * text starts with "2fa".
     */
    public static final class TwoFaShowWithoutCode extends EventPath {
        public static final TwoFaShowWithoutCode INSTANCE = new TwoFaShowWithoutCode();

        private TwoFaShowWithoutCode() {
            super(PushSubscriptionEvent.INSTANCE, "2fa_show_without_code");
        }
    }

    public static final class TwoFaShowWithCode extends EventPath {
        public static final TwoFaShowWithCode INSTANCE = new TwoFaShowWithCode();

        private TwoFaShowWithCode() {
            super(PushSubscriptionEvent.INSTANCE, "2fa_show_with_code");
        }
    }

    /**
     * fallback_to_another_channel and failed_fallback_to_another_channel are siblings. The failure
     * is marked by the failed_ prefix rather than by nesting under the fallback node.
     */
    public static final class FallbackToAnotherChannel extends EventPath {
        public static final FallbackToAnotherChannel INSTANCE = new FallbackToAnotherChannel();

        private FallbackToAnotherChannel() {
            super(PushSubscriptionEvent.INSTANCE, "fallback_to_another_channel");
        }
    }

    public static final class FailedCreateNotificationChannel extends EventPath {
        public static final FailedCreateNotificationChannel INSTANCE = new FailedCreateNotificationChannel();

        private FailedCreateNotificationChannel() {
            super(PushSubscriptionEvent.INSTANCE, "failed_create_notification_channel");
        }
    }

    public static final class FailedFallbackToAnotherChannel extends EventPath {
        public static final FailedFallbackToAnotherChannel INSTANCE = new FailedFallbackToAnotherChannel();

        private FailedFallbackToAnotherChannel() {
            super(PushSubscriptionEvent.INSTANCE, "failed_fallback_to_another_channel");
        }
    }
    
    /**
     * This leaf is declared after the others, but its position in the file has no effect, since
     * each node is linked only through the parent it passes to EventPath.
     */
    public static final class TwoFaCodeLoadingFailed extends EventPath {
        public static final TwoFaCodeLoadingFailed INSTANCE = new TwoFaCodeLoadingFailed();
        
        private TwoFaCodeLoadingFailed() {
            super(PushSubscriptionEvent.INSTANCE, "2fa_code_loading_failed");
        }
    }
}
