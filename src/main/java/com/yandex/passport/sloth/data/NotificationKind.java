/*
 * Classifies notifications as Notification, Data or Unknown; toString gives the constant name.
 */
package com.yandex.passport.sloth.data;

public enum NotificationKind {
    Notification,
    Data,
    Unknown,
}
