/*
 * Assembles a command interpreter by calling the same generated factories a sloth component uses,
 * each fed with InstanceFactory providers over shared instances. A single ResultReporter records
 * events into a list. ReturnUrlFactory wraps that reporter, and ResultFactory wraps the result;
 * both wrapped objects go to every performer factory, so a test can read the collected events and
 * the event sender's reports. The params and the host perform configuration come from the test.
 */
package com.yandex.passport.sloth.command

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.sloth.ResultFactory
import com.yandex.passport.sloth.ReturnUrlFactory
import com.yandex.passport.sloth.SdkHandlerFactory
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.command.performers.AccountFactory
import com.yandex.passport.sloth.command.performers.ApplicationFactory
import com.yandex.passport.sloth.command.performers.ChangePasswordFactory
import com.yandex.passport.sloth.command.performers.ErrorFactory
import com.yandex.passport.sloth.command.performers.LoadPageFactory
import com.yandex.passport.sloth.command.performers.LoginFactory
import com.yandex.passport.sloth.command.performers.OpenIdLoginFactory
import com.yandex.passport.sloth.command.performers.OpenUrlFactory
import com.yandex.passport.sloth.command.performers.RedirectFactory
import com.yandex.passport.sloth.command.performers.RegTrackFactory
import com.yandex.passport.sloth.command.performers.ReloginFactory
import com.yandex.passport.sloth.command.performers.TaskRemovalFactory
import com.yandex.passport.sloth.command.performers.ToggleHashLoginFactory
import com.yandex.passport.sloth.command.performers.VerifyResultFactory
import com.yandex.passport.sloth.data.Flavor
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.ResultReporter
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import dagger.internal.InstanceFactory

/**
 * The command side of a sloth session, built the way SlothComponents wires it (each piece through
 * its own factory) for the given params and host perform configuration; the reporter keeps the
 * events it is told.
 */
internal class SlothInterpreterFixture(params: SlothParams, configuration: SlothPerformConfiguration) {

    /**
     * Events are appended in reporting order and never cleared, so one fixture's list covers every
     * message a test sends.
     */
    val events = mutableListOf<SlothEvent2>()
    /**
     * Only events are kept. Errors and results are discarded.
     */
    private val reporter = object : ResultReporter {
        override fun reportError(error: Throwable) = Unit
        override fun reportEvent(event: SlothEvent2) {
            events += event
        }
        override fun reportResult(name: String, params: MutableMap<Any?, Any?>) = Unit
    }

    /**
     * The reporter chain is built once. reporterProvider and eventSenderProvider both hand out
     * these same instances, so whatever any performer reports lands in eventSender and events.
     */
    private val slothReporter = ReturnUrlFactory.provide(reporter)
    val eventSender = ResultFactory.provide(slothReporter)
    private val reporterProvider = InstanceFactory.create(slothReporter)
    private val eventSenderProvider = InstanceFactory.create(eventSender)
    private val paramsProvider = InstanceFactory.create(params)
    /**
     * These are the same flags as SlothSessionTest: Portal flavour with all eight switches false.
     * Only SdkHandlerFactory receives them here.
     */
    private val flags = SlothFlags(Flavor.Portal, false, false, false, false, false, false, false, false)
    private val context = InstanceFactory.create(ApplicationProvider.getApplicationContext<Context>())

    /**
     * get() builds the interpreter once, at construction. CommandsFactory.create takes its
     * providers positionally, in the order its generated signature declares.
     */
    val interpreter = CommandInterpreterFactory.create(
        CommandListFactory.create(),
        CommandsFactory.create(
            paramsProvider,
            InstanceFactory.create(configuration),
            ApplicationFactory.create(),
            OpenIdLoginFactory.create(eventSenderProvider),
            AccountFactory.create(paramsProvider, eventSenderProvider, reporterProvider, InstanceFactory.create(SdkHandlerFactory.provide(flags))),
            ChangePasswordFactory.create(eventSenderProvider, reporterProvider),
            LoadPageFactory.create(eventSenderProvider),
            VerifyResultFactory.create(reporterProvider, eventSenderProvider),
            RegTrackFactory.create(eventSenderProvider),
            RedirectFactory.create(eventSenderProvider),
            TaskRemovalFactory.create(context, eventSenderProvider),
            ReloginFactory.create(eventSenderProvider),
            LoginFactory.create(eventSenderProvider),
            ToggleHashLoginFactory.create(eventSenderProvider, paramsProvider),
            ErrorFactory.create(eventSenderProvider),
            OpenUrlFactory.create(eventSenderProvider),
        ),
        reporterProvider,
    ).get()

    companion object {
        // Builds the version 1 envelope and inserts data as raw JSON text. For example,
        // message("getOtp", "r3", null) gives
        // {"version":1,"message":"getOtp","requestId":"r3","data":null}.
        fun message(name: String, requestId: String, data: String?) =
            """{"version":1,"message":"$name","requestId":"$requestId","data":$data}"""
    }
}
