/*
 * Declares a ProfileListener that holds a SessionRepository and adds no members.
 */
package app.profile

import app.session.SessionRepository

public class ProfileInitializer(
    private val repository: SessionRepository
) : ProfileListener
