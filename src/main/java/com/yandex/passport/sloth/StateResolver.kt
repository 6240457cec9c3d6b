/*
 * Picks the registration Flavor for a session variant. Only PropertiesRoute consults the flags:
 * its registrationType is used, except that Portal becomes Neophonish when the login properties
 * are lite. All the other listed variants give Nothing, and SwitchMasterMember throws instead of
 * resolving.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.Flavor
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.isLite

internal class StateResolver(
    private val flags: SlothFlags,
) {

    fun resolveVariant(variant: SlothVariant): Flavor = when (variant) {
        is SlothVariant.PropertiesRoute -> {
            resolveState(variant.properties)
        }

        is SlothVariant.AuthSdk,
        is SlothVariant.AuthQr,
        is SlothVariant.AuthQrWithoutQr,
        is SlothVariant.AuthQrWithoutQrSlider,
        is SlothVariant.PicturePush,
        is SlothVariant.WebUrlPush,
        is SlothVariant.AccountUpgrade,
        is SlothVariant.UserMenu,
        is SlothVariant.Bear,
        is SlothVariant.AccountDeleteForever,
        is SlothVariant.PayUrl,
        is SlothVariant.ManagingPlusDevices,
        -> Flavor.Nothing

        // No flavor is resolved for this variant
        is SlothVariant.SwitchMasterMember -> throw NoWhenBranchMatchedException()
    }

    fun resolveState(properties: SlothLoginProperties): Flavor {
        val registrationType = flags.registrationType
        // Examples: Portal with lite properties gives Neophonish, and Portal without lite gives
        // Portal. Any other registrationType is returned unchanged, whether or not the properties
        // are lite.
        return if (registrationType == Flavor.Portal && properties.isLite) {
            Flavor.Neophonish
        } else {
            registrationType
        }
    }
}
