package app.account.config

/** What the profile's header shows above the account slider, when the host gives one. */
interface ProfileHeader

/** How the profile lists tariffs; [Default] is the profile's own list. */
interface ProfileTariffs {
    companion object Default : ProfileTariffs
}

/** How the profile lists its buttons; [Default] is the profile's own list. */
interface ProfileButtons {
    companion object Default : ProfileButtons
}
