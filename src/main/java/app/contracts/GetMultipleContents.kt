/*
 * Companion extension that gathers every URI an Intent returns, from its data field and its clip
 * data.
 */
package app.contracts

import android.content.Intent
import android.net.Uri

abstract class GetMultipleContents : ActivityContract() {
    companion object {
        fun Intent.getUris(): List<Uri> {
            // A LinkedHashSet drops repeats and keeps insertion order, with data first; data A
            // with clip items A and B gives A, B.
            val out = LinkedHashSet<Uri>()
            val data = this.data
            if (data != null) {
                out.add(data)
            }
            val clipData = this.clipData
            if (clipData == null && out.isEmpty()) {
                return emptyList<Uri>()
            }
            if (clipData != null) {
                for (i in 0 until clipData.getItemCount()) {
                    val uri = clipData.getItemAt(i).uri
                    if (uri != null) {
                        out.add(uri)
                    }
                }
            }
            return ArrayList<Uri>(out)
        }
    }
}
