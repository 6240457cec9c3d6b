/*
 * Holds two Compose lambdas, one for the top bar and one for the empty state. Each is created once
 * as a static composableLambdaInstance under a fixed key, and the singleton's getters return those
 * same objects on every call. When it runs, each lambda passes one icon to c0_2.c: the
 * notification outline icon for the top bar and the plus icon for the empty state. Two nulls, the
 * design system's icon tint, the composer and the flags 48 and 4 are passed with it. Each content
 * function skips its work when its change flags and the composer both allow it. Otherwise it wraps
 * the call in optional trace start and end events keyed by the same number as its lambda.
 */
package notifications;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import Z.c0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.design.compose.DesignSystem;

import app.icons.IconGroup;

import app.icons6.NotificationOutlineMdIconKt;
import app.icons6.PlusOutlineSmIcon;

public final class NotificationComposables {
    public static final NotificationComposables instance = new NotificationComposables();

    /**
     * The key -1718976102 is repeated in traceEventStart below, so the lambda and its trace events
     * share one identity.
     */
    private static Function2 topBarLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1718976102,
                    false,
                    (Function2) (composer, changed) -> {
                        topBarContent((Composer) composer, (Integer) changed);
                        return Unit.INSTANCE;
                    }
            );

    private static Function2 emptyStateLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1660993829,
                    false,
                    (Function2) (composer, changed) -> {
                        emptyStateContent((Composer) composer, (Integer) changed);
                        return Unit.INSTANCE;
                    }
            );

    private static final Unit topBarContent(Composer $composer, int $changed) {
        // The low two bits of $changed carry the change state. A value of 2, with a composer that
        // is skipping, means nothing changed, so the group is skipped. For example, $changed 2
        // while skipping jumps to the else branch, while $changed 0 always runs the body.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1718976102, $changed, -1,
                        "com.example.calendar.dormeTro.feature.event."
                        + "notifications.ComposableSingletons$NotificationsKt.lambda$-1718976102.<anonymous> "
                        + "(Notifications.kt:71)");
            }

            c0_2.c(
                    NotificationOutlineMdIconKt.getNotificationOutlineMd(
                            IconGroup.INSTANCE
                    ),
                    null,
                    null,
                    DesignSystem.instance.getColor(
                            $composer,
                            DesignSystem.spacingUnit
                    ).getIconTint(),
                    $composer,
                    48,
                    4
            );

            // The end event is guarded by the same check as the start, so start and end events
            // stay paired while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd keeps the content emitted last time instead of running the body
            // again.
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static final Unit emptyStateContent(Composer $composer, int $changed) {
        // Uses the same skip rule as topBarContent, so an unchanged, skipping composer keeps its
        // previous output.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1660993829, $changed, -1,
                        "com.example.calendar.dormeTro.feature.event."
                        + "notifications.ComposableSingletons$NotificationsKt.lambda$-1660993829.<anonymous> "
                        + "(Notifications.kt:78)");
            }

            c0_2.c(
                    PlusOutlineSmIcon.getIcon(
                            IconGroup.INSTANCE
                    ),
                    null,
                    null,
                    DesignSystem.instance.getColor(
                            $composer,
                            DesignSystem.spacingUnit
                    ).getIconTint(),
                    $composer,
                    48,
                    4
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Returns the same static instance on every call, so callers always receive one unchanging
     * lambda object.
     */
    public final Function2 getTopBarLambda() {
        return topBarLambda;
    }

    public final Function2 getEmptyStateLambda() {
        return emptyStateLambda;
    }
}
