package app.binding

/** Something that shows the data it is given (a list item's view, an adapter's list). */
interface Bindable {
    fun setData(data: Any)
}
