/*
 * Declares an abstract AppCompatActivity subclass with no members of its own.
 */
package com.yandex.passport.internal.push

import androidx.appcompat.app.AppCompatActivity

abstract class NotificationsBuilderActivity : AppCompatActivity()
