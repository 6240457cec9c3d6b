/*
 * Holds the login screens' visual settings in a form that can travel in a parcel. A host fills the
 * mutable Builder through the public interface, and from copies any such interface value into this
 * immutable data class.
 */
package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportProgressProperties
import com.yandex.passport.api.PassportVisualProperties
import kotlinx.parcelize.Parcelize

/**
 * Parcelable form of [PassportVisualProperties], carried inside [LoginProperties].
 */
@Parcelize
data class VisualProperties(
    override val isBackButtonHidden: Boolean = false,
    override val isSocialAuthorizationEnabled: Boolean = true,
    override val progressProperties: ProgressProperties = ProgressProperties.createDefault(),
    /** The text the account chooser asks before deleting an account, in place of its own. */
    val deleteMessage: String? = null,
    val plusProperties: PlusProperties = PlusProperties(),
) : PassportVisualProperties, Parcelable {

    /**
     * Starts with the same three defaults as the data class, and exposes them as vars for the host
     * to set.
     */
    class Builder : PassportVisualProperties {
        override var isBackButtonHidden: Boolean = false
        override var isSocialAuthorizationEnabled: Boolean = true
        override var progressProperties: PassportProgressProperties = ProgressProperties.createDefault()
    }

    companion object {
        /**
         * Copies only the three interface fields, converting the progress settings with
         * toProgressProperties; deleteMessage and plusProperties keep their defaults because the
         * interface carries neither.
         */
        fun from(properties: PassportVisualProperties) = VisualProperties(
            isBackButtonHidden = properties.isBackButtonHidden,
            isSocialAuthorizationEnabled = properties.isSocialAuthorizationEnabled,
            progressProperties = properties.progressProperties.toProgressProperties(),
        )
    }
}
