package filetransfer

/** A downloaded attachment's file, as the download status names it. */
typealias FileTransferState = DownloadFileSignature
