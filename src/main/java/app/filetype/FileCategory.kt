/*
 * Groups lowercase, dot-free file extensions into categories. OTHER lists none, so findByExtension
 * only returns it as the fallback.
 */
package app.filetype

enum class FileCategory(val extensions: List<String> = emptyList()) {
    PDF(listOf("pdf")),
    EXCEL(listOf("xlsx","xls")),
    FONTS(listOf("ttf","otf","woff","woff2")),
    ILLUSTRATOR(listOf("ai")),
    WORD(listOf("docx","doc")),
    IMAGE(listOf("img", "jpg", "jpeg", "png", "gif", "bmp", "webp", "svg")),
    PHOTOSHOP(listOf("ps","psd")),
    POWERPOINT(listOf("pptx","ppt")),
    VIDEO(listOf("mov", "mp4", "avi", "mkv", "mpeg", "mpg", "wmv", "flv", "webm", "3gp", "m4v")),
    OTHER
}
