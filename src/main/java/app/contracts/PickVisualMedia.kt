/*
 * Gives the most items a media picker may return: the system photo picker's limit when that picker
 * is available, otherwise Int.MAX_VALUE.
 */
package app.contracts

import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts

abstract class PickVisualMedia : ActivityContract() {
    companion object {
        fun getMaxItems(): Int {
            return if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                MediaStore.getPickImagesMaxLimit()
            } else {
                Int.MAX_VALUE
            }
        }
    }
}
