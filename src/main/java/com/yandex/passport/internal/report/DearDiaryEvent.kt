/*
 * Builds a tree of event paths rooted at "dear_diary". Upload, database-error, params and methods
 * are fixed children, and per-value children are created at runtime beneath params and methods.
 */
package com.yandex.passport.internal.report

internal object DearDiaryEvent : EventPath(name = "dear_diary") {
    object UploadEvent : EventPath(parent = DearDiaryEvent, name = "upload")
    object DbErrorEvent : EventPath(parent = DearDiaryEvent, name = "error_work_with_db")
    object ParamsEvent : EventPath(parent = DearDiaryEvent, name = "params") {
        class ParamEvent(value: String) : EventPath(parent = ParamsEvent, value) {
            /**
             * Because this is an inner class, each nested event takes its enclosing ParamEvent
             * instance as parent, one level below that particular parameter.
             */
            inner class NestedParamEvent(value: String) : EventPath(parent = this@ParamEvent, value)
        }
    }

    object MethodsEvent : EventPath(parent = DearDiaryEvent, name = "methods") {
        class MethodEvent(value: String) : EventPath(parent = MethodsEvent, value)
    }
}
