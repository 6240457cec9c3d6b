/*
 * Creates preferences DataStores whose backing file is named from the given path plus the
 * .preferences_pb suffix. If that file cannot be read, the corruption handler deletes it and the
 * store carries on from empty preferences instead of failing.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import okio.Path
import okio.Path.Companion.toPath
import java.io.File

class PreferencesDataStoreFactory(
  private val context: Context
) : DataStoreFactory {

  override fun createDataStore(path: String): DataStore<Preferences> {
    // For path "settings" this resolves to settings.preferences_pb in the context's datastore
    // directory, and the same File is reused for both produceFile and corruption cleanup.
    val preferenceFile = context.preferencesDataStoreFile("$path.preferences_pb")
    return PreferenceDataStoreFactory.createWithPath(
      corruptionHandler = ReplaceFileCorruptionHandler { it.deleteCorruptFile(preferenceFile) },
      migrations = emptyList(),
      produceFile = { preferenceFile.toOkioPath() }
    )
  }

  private fun File.toOkioPath(): Path = absolutePath.toPath()

  private fun CorruptionException.deleteCorruptFile(file: File): Preferences {
    if (file.exists()) {
      file.delete()
    }
    return emptyPreferences()
  }
}
