package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.R
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikErrors
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The message the web sign-in screen shows for an error its page reports, through the
 * string repository the library's factory makes; and the codes that failures of a sign-in step
 * map to, as the native forms sort them.
 */
class SlothStringRepositoryTest {

    private val strings = ViewModelFactory.provideViewModel(ErrorMapper())

    @Test
    fun reportedErrorsGetTheirMessages() {
        assertEquals(R.string.passport_error_network, strings.getErrorStringResId("network error"))
        assertEquals(R.string.passport_error_track_invalid, strings.getErrorStringResId("track.not_found"))
        assertEquals(R.string.passport_error_unknown, strings.getErrorStringResId(null))
    }

    @Test
    fun failuresMapToCodesTheFormsSort() {
        val errors = DomikErrors()
        val network = errors.exceptionToErrorCode(IOException("timeout"))
        val track = errors.exceptionToErrorCode(BackendErrorException(BackendError.TRACK_NOT_FOUND))
        val other = errors.exceptionToErrorCode(IllegalStateException())

        assertEquals("network error", network.errorCode)
        assertTrue(errors.isMessageError(network.errorCode))
        assertEquals("track.not_found", track.errorCode)
        assertTrue(errors.isFatalError(track.errorCode))
        assertFalse(errors.isMessageError(track.errorCode))
        assertEquals("unknown error", other.errorCode)
        assertTrue(errors.isFatalError(other.errorCode))
        assertTrue(ErrorMapper.isRetriable("track.unknown_error"))
        assertFalse(ErrorMapper.isRetriable("track.not_found"))
    }
}
