/*
 * Filters by id with a nested loop, so the cost grows with the product of both sizes. The order
 * and duplicates of this list are kept, and an empty collection gives an empty result.
 */
package app.signature

import filetransfer.DownloadFileSignature

/**
 * Keeps the entries of this list that match at least one of [signatures].
 */
fun List<DownloadFileSignature>.matchSignatures(
    signatures: Collection<DownloadFileSignature>
): Collection<DownloadFileSignature> {
    val result = ArrayList<DownloadFileSignature>()

    for (signature1 in this) {
        val signature1Id = signature1.id
        var isMatchedSignature1 = false

        for (signature2 in signatures) {
            val signature2Id = signature2.id
            // A null id here makes the left side null, so it matches only an entry whose id is
            // also null.
            if (signature1Id?.toString() == signature2Id) {
                isMatchedSignature1 = true
                break
            }
        }

        if (isMatchedSignature1) {
            result.add(signature1)
        }
    }

    return result
}
