/*
 * Pairs toast message text with one of six display variants.
 */
package app.calendar4

data class ToastContent(val text:String,val variant:ToastVariant){
    enum class ToastVariant{
        INFO,SUCCESS,WARNING,DANGER,NEUTRAL,TEXT
    }
}
