package account.model

/**
 * Equality compares both value and env, so equal numbers in different envs are distinct.
 */
data class DsAccountUid(
    val value: Long,
    val env: AccountEnvironment
)
