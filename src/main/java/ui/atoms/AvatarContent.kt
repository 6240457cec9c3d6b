package ui.atoms

/** What an avatar slot shows; the same choices as an avatar's state. */
typealias AvatarContent = AvatarState
