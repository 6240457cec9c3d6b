package ui.atoms

/** The status mark an avatar carries. */
typealias AvatarStatus = StatusKind
