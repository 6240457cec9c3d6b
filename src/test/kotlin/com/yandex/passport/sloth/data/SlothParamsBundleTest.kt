/*
 * Sends SlothParams through toBundle, a real Parcel and fromBundle, then checks field by field
 * what the restored variant holds. One test covers Relogin with every field set. The other covers
 * UserMenu and AuthQrWithoutQrSlider with their optional uid left null.
 */
package com.yandex.passport.sloth.data

import android.os.Bundle
import android.os.Parcel
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A sloth host activity reads its session's params back from the extras it was started with: the
 * variant and its fields must survive the trip through a parcel.
 */
@RunWith(RobolectricTestRunner::class)
class SlothParamsBundleTest {

    /**
     * A team environment and uid 7 differ from the defaults, so a restore that fell back to
     * production or zero would not match.
     */
    private val uid = CommonUid(AccountEnvironment.TEAM_PRODUCTION, 7L)

    /**
     * Two account types mean the set's contents matter. The whole object is compared with equals
     * after the trip.
     */
    private val loginProperties = SlothLoginProperties(
        source = "app",
        isSocialAuthorizationEnabled = false,
        isNoReturnToHost = true,
        isEnable2fa = true,
        additionalActionRequest = null,
        theme = ThemeMode.DARK,
        supportedAccountTypes = EnumSet.of(AccountType.PORTAL, AccountType.LITE),
    )

    /**
     * Writing a fresh Bundle into a parcel and reading a new one back flattens every value, so
     * fromBundle reads unparcelled data rather than the original objects.
     */
    private fun roundTrip(params: SlothParams): SlothParams {
        val parcel = Parcel.obtain()
        try {
            Bundle().apply { putAll(params.toBundle()) }.writeToParcel(parcel, 0)
            // The position must be rewound before reading; otherwise createFromParcel starts at
            // the end of what was written.
            parcel.setDataPosition(0)
            return SlothParams.fromBundle(Bundle.CREATOR.createFromParcel(parcel))
        } finally {
            // The parcel is recycled in finally, so it goes back to the pool even when fromBundle
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun reloginComesBackWithItsAccountAndProperties() {
        val params = SlothParams(
            variant = SlothVariant.Relogin(login = "user", uid = uid, editable = true, properties = loginProperties),
            environment = AccountEnvironment.TEAM_PRODUCTION,
            properties = AuthProperties(primary = true, label = "hint"),
        )

        val restored = roundTrip(params)

        // The cast fails the test if the variant comes back as any other type.
        val variant = restored.variant as SlothVariant.Relogin
        assertEquals("user", variant.login)
        assertEquals(7L, variant.uid.value)
        assertEquals(AccountEnvironment.TEAM_PRODUCTION, variant.uid.accountEnvironment)
        assertEquals(true, variant.editable)
        assertEquals(loginProperties, variant.properties)
        assertEquals(AccountEnvironment.TEAM_PRODUCTION, restored.environment)
        assertEquals("hint", restored.properties.label)
    }

    @Test
    fun optionalFieldsOfUserMenuAndQrSliderKeepTheirAbsence() {
        val menu = roundTrip(
            SlothParams(
                variant = SlothVariant.UserMenu(ThemeMode.LIGHT, mapOf("a" to "1", "b" to "2"), uid = null, locationId = null),
                environment = AccountEnvironment.PRODUCTION,
                properties = AuthProperties(),
            )
        ).variant as SlothVariant.UserMenu
        // Both entries come back, compared as one whole map.
        assertEquals(mapOf("a" to "1", "b" to "2"), menu.customWebParams)
        assertNull(menu.uid)

        val slider = roundTrip(
            SlothParams(
                variant = SlothVariant.AuthQrWithoutQrSlider(uid = null, browserName = "Browser"),
                environment = AccountEnvironment.PRODUCTION,
                properties = AuthProperties(),
            )
        ).variant as SlothVariant.AuthQrWithoutQrSlider
        // A null uid stays null rather than turning into a default.
        assertNull(slider.uid)
        assertEquals("Browser", slider.browserName)
    }
}
