/*
 * Defines the events BaseModel emits: show a toast, ask for authentication, or log an account out.
 * Each subclass is a plain class with hand-written equals, hashCode and toString over its
 * properties. Two events built from the same values therefore compare equal, which matters
 * wherever events are compared or kept in hashed collections.
 */
package app.model

import api.query.AccountEnv
import app.calendar4.ToastContent

sealed class RequestEvent {

    class ShowToast(val toast: ToastContent) : RequestEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowToast) return false
            // Equality delegates to ToastContent.equals, so it holds only as far as that type
            // defines value equality.
            if (toast != other.toast) return false
            return true
        }

        override fun hashCode(): Int {
            return toast.hashCode()
        }

        override fun toString(): String {
            return "ShowToast(toast=$toast)"
        }
    }

    class RequestAuth(val isAllowedBack: Boolean) : RequestEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RequestAuth) return false

            // Only the flag is compared, so any two RequestAuth with the same isAllowedBack are
            // equal.
            return isAllowedBack == other.isAllowedBack
        }

        override fun hashCode(): Int {
            return isAllowedBack.hashCode()
        }

        override fun toString(): String {
            return "RequestAuth(isAllowedBack=$isAllowedBack)"
        }
    }

    class RequestLogout(val uid: Long, val env: AccountEnv) : RequestEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RequestLogout) return false

            if (uid != other.uid) return false
            // env uses reference inequality, so the events are equal only when both hold the very
            // same AccountEnv instance.
            if (env !== other.env) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines uid and env with the multiplier 31; for example, uid 1 gives 31 plus env's
            // hash.
            var result = uid.hashCode()
            result = 31 * result + env.hashCode()
            return result
        }

        override fun toString(): String {
            return "RequestLogout(uid=$uid, env=$env)"
        }
    }
}
