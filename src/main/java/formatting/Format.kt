package formatting

/** [template] with its placeholders (`%s`, `%d`, ...) filled from [args] in order. */
fun format(template: String, vararg args: Any?): String = template.format(*args)
