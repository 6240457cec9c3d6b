/*
 * Gathers small bundle properties that each pair a key with a read and a write. EnumProperty and
 * PushPlatformsProperty fail with IllegalStateException from error when their key is missing.
 * Enums travel as names, push platforms travel as a string array list, and a Uid pair is split
 * over two keys derived from uid-pair. EnvironmentProperty shares the environment key with
 * UidProperty.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.api.PassportLinkage
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.account.AccountRow
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.upgrader.UpgradeType

// The properties of the methods that have no class of their own.

internal object AccountsListProperty : BaseMethod<PassportAccountImpl>("passport-account-list")

internal object AvailableAccountsProperty : BaseMethod<AccountRow>("available-accounts")

internal object AuthorizationUrlProperty : StringBundleProperty("authorization-url")

internal object RawJsonProperty : StringBundleProperty("raw-json")

/**
 * Required linkage state: reading sets the library class loader, and a missing value throws.
 */
internal object LinkageStateProperty : PassportMethod<PassportLinkage>("linkage-state", true)

/**
 * The environment travels as its integer value, the same way [UidProperty] writes it.
 */
internal object EnvironmentProperty : BundleProperty<Environment> {

    override val key: String = "environment"

    /**
     * Bundle.getInt answers 0 for a missing key, so Environment.from receives 0 instead of
     * failing.
     */
    override fun read(bundle: Bundle): Environment = Environment.from(bundle.getInt(key))

    override fun write(bundle: Bundle, value: Environment) {
        bundle.putInt(key, value.integer)
    }
}

/**
 * Enum values travel by name.
 */
internal abstract class EnumProperty<T : Enum<T>>(
    override val key: String,
    private val valueOf: (String) -> T
) : BundleProperty<T> {

    /**
     * A name that matches no constant makes valueOf throw IllegalArgumentException; "CACHED" under
     * request-type reads back as UpgradeType.CACHED.
     */
    override fun read(bundle: Bundle): T = valueOf(bundle.getString(key) ?: error("can't get required enum $key"))

    override fun write(bundle: Bundle, value: T) {
        bundle.putString(key, value.name)
    }
}

internal object PushPlatformProperty : EnumProperty<PushPlatform>("push-platform", PushPlatform::valueOf)

internal object RequestTypeProperty : EnumProperty<UpgradeType>("request-type", UpgradeType::valueOf)

internal object UpgradeStatusProperty : EnumProperty<UpgradeStatus>("upgrade-status", UpgradeStatus::valueOf)

internal object PushPlatformsProperty : BundleProperty<List<PushPlatform>> {

    override val key: String = "push-platforms"

    override fun read(bundle: Bundle): List<PushPlatform> =
        (bundle.getStringArrayList(key) ?: error("can't get required list $key")).map(PushPlatform::valueOf)

    override fun write(bundle: Bundle, value: List<PushPlatform>) {
        // putStringArrayList takes an ArrayList, hence the copy; an empty list round-trips as an
        // empty list.
        bundle.putStringArrayList(key, ArrayList(value.map { it.name }))
    }
}

/**
 * Either half of the pair may be missing; a missing half reads back as null.
 */
internal object UidPairProperty : BundleProperty<Pair<Uid?, Uid?>> {

    override val key: String = "uid-pair"

    /**
     * The halves sit under uid-pair-first and uid-pair-second, and getParcelable answers null for
     * an absent one.
     */
    @Suppress("DEPRECATION")
    override fun read(bundle: Bundle): Pair<Uid?, Uid?> =
        bundle.getParcelable<Uid>("$key-first") to bundle.getParcelable<Uid>("$key-second")

    /**
     * putParcelable accepts null, so a (uid, null) pair stores null under the second key and reads
     * back as (uid, null).
     */
    override fun write(bundle: Bundle, value: Pair<Uid?, Uid?>) {
        bundle.putParcelable("$key-first", value.first)
        bundle.putParcelable("$key-second", value.second)
    }
}
