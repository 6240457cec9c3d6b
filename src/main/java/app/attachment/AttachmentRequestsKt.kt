/*
 * Starts three ways of attaching files, each reporting a Result with a list of paths: the system
 * image picker, a storage picker run by FilePicker, and a camera shot saved to a new file in the
 * app's external pictures directory. The gallery launcher is bound to the composition, while the
 * other two look up the current activity through ServiceLocator when called.
 */
package app.attachment

import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import io.files.FilePicker
import app.di.connectivity.getActivity
import app.di5.ServiceLocator
import logging.LogDispatcher

@Composable
fun rememberGalleryManager(
    onResult: (Result<List<String>>) -> Unit,
): AttachManager {
    val context = LocalContext.current
    // A null uri (nothing picked) and a uri FilePicker cannot turn into a path both end as the
    // same failure, so callers cannot tell them apart.
    val launcher = rememberLauncherForActivityResult(PickVisualMedia()) { uri ->
        val path = uri?.let { FilePicker.getFilePath(context, it) }
        if (path != null) {
            onResult(Result.success(listOf(path)))
        } else {
            onResult(Result.failure(NullPointerException()))
        }
    }
    return remember {
        AttachManager {
            launcher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
    }
}

fun requestStoragePermissions(
    permissions: List<String>? = null,
    onResult: (Result<List<String>>) -> Unit,
) {
    val activity = try {
        ServiceLocator.getActivity()
    } catch (t: Throwable) {
        return onResult(Result.failure(t))
    }

    FilePicker.pickFiles(activity, permissions) { result, _ ->
        onResult(result)
    }
}

fun launchCamera(onResult: (Result<List<String>>) -> Unit) {
    val activity = try {
        ServiceLocator.getActivity()
    } catch (t: Throwable) {
        // Unlike requestStoragePermissions, every early return here drops the request without
        // calling onResult; a cancelled or failed capture is also only logged, so onResult runs
        // just on success.
        return
    }

    val activityResultRegistry = activity.activityResultRegistry
        ?: return

    val photoFile = createPhotoFile()
        ?: return

    // The authority must match a FileProvider declared in the manifest as the package name plus
    // ".fileprovider", or getUriForFile throws.
    val photoURI = FileProvider.getUriForFile(
        activity,
        activity.application.packageName + ".fileprovider",
        photoFile
    )
    // lateinit lets the callback reach its own launcher, so it unregisters itself after the single
    // capture.
    lateinit var launcher: ActivityResultLauncher<Uri>
    launcher = activityResultRegistry.register(
        "camera",
        TakePicture()
    ) {
        launcher.unregister()
        if (it) {
            onResult(Result.success(listOf(photoFile.path)))
        } else {
            LogDispatcher.error(
                "Failed to take a picture"
            )
        }
    }
    launcher.launch(
        photoURI!!
    )
}

private fun createPhotoFile(): File? {
    val activityOrNull: ComponentActivity? = try {
        ServiceLocator.getActivity()
    } catch (e: Throwable) {
        null
    }

    if (activityOrNull == null) {
        return null
    }

    // The name is IMG_ plus a timestamp to the second and .jpg, so two shots in the same second
    // share a name and are told apart by uniqueFile.
    val dateStr = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val storageDir = activityOrNull.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return storageDir.uniqueFile("IMG_$dateStr.jpg")
}

private fun File?.uniqueFile(filename: String): File {
    var result = File(this, filename)
    val extension = result.extension
    val baseName = result.nameWithoutExtension
    var uniqueIndex = 1
    // Tries numbered names until one is free, e.g. a.jpg taken gives a_1.jpg, then a_2.jpg.
    while (result.exists()) {
        result = File(this, "${baseName}_$uniqueIndex.$extension")
        uniqueIndex++
    }
    return result
}
