package files

/**
 * Where the file manager keeps the files it downloads.
 */
interface PathResolver
