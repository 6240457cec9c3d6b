package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The program's start in its host: the stand-in calendar API server starts on loopback (it sets the
 * calendar.api.url setting the app reads), Robolectric creates the Application named in the manifest,
 * then launches the launcher activity, prints the text on screen and saves a screenshot under target/.
 * Run alone with: mvn -B -ntp test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The manifest's Application; the other tests run on a plain one (robolectric.properties).
@Config(application = com.yandex.calendar.app.AndroidApp::class)
class ProgramStart {

    @Test
    fun start() = standin.calendarapi.CalendarApiServer.start().use { server ->
        println("[start] calendar API stand-in: ${System.getProperty("calendar.api.url")}")
        try {
            launch()
        } finally {
            // The app's graph is process-wide: later tests start their own.
            com.yandex.calendar.app.stopAppGraph()
        }
    }

    private fun launch() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("[start] application: ${app.javaClass.name}")
        // The launcher reads the graph the Application sets up; without it there is nothing to show.
        if (app.javaClass.name != APPLICATION) {
            println("[start] $APPLICATION is not in the build yet (see offbuild.txt), so the launcher is not started")
            return
        }
        // The launcher is the activity the manifest names for MAIN/LAUNCHER, as a device's home
        // screen would find it.
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(main, 0)?.activityInfo?.name
        if (launcher == null) {
            println("[start] the manifest declares no launcher activity")
            return
        }
        val activityClass = try {
            Class.forName(launcher).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("[start] $launcher is not in the build yet (see offbuild.txt)")
            return
        }
        println("[start] launcher: $launcher")
        val activity = Robolectric.buildActivity(activityClass, main.setClassName(app, launcher)).setup().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("[start] text on screen:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start-screenshot.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: ${out.absolutePath}")
    }

    /** The texts of the views, and of the Compose nodes in a ComposeView, in drawing order. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }.orEmpty() +
            node.children.flatMap { texts(it) }

    private companion object {
        const val LAUNCHER = "com.yandex.calendar.app.AppActivity"
        const val APPLICATION = "com.yandex.calendar.app.AndroidApp"
    }
}
