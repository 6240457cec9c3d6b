/*
 * Gives the path of a logs folder under internal files; it is not created here.
 */
package links

import android.content.Context
import java.io.File

fun Context.getLogsDir(): File = filesDir.resolve("logs")
