/*
 * Turns a Throwable and its cause chain into text, whole or abbreviated, through a PrintWriter
 * that cuts long lines. formatStackTrace and formatStackTraceDepth reach formatCauseChain with
 * four frames per printed throwable. A maxCauses of -1 switches to formatFullStackTrace. The
 * abbreviated form prints the leading throwables, notes any skipped middle causes, and ends with
 * the root cause's full trace.
 */
package analytics.click

import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.util.Locale

object StackTraceFormatter {

    /**
     * Lines over 250 characters become their first 250 plus "...(cut)". Char arrays and objects
     * are routed to the String overload, so these three println overloads follow one rule.
     */
    private class TruncatingPrintWriter(out: Writer) : PrintWriter(out) {
        override fun println(cs: CharArray) {
            if (cs.size <= 250) {
                super.println(cs)
            } else {
                println(String(cs))
            }
        }

        override fun println(s: String?) {
            if (s != null && s.length > 250) {
                super.println(s.take(250) + "...(cut)")
            } else {
                super.println(s)
            }
        }

        override fun println(obj: Any?) {
            println(obj.toString())
        }

    }

    /**
     * Get the stack trace from an exception as formatted string.
     */
    @JvmStatic
    fun formatStackTrace(throwable: Throwable): String {
        return formatStackTraceDepth(throwable, 1)
    }

    /**
     * Get the stack trace from an exception as formatted string up to given depth.
     */
    @JvmStatic
    fun formatStackTraceDepth(throwable: Throwable, depth: Int): String {
        return formatCauseChain(throwable, depth, 4)
    }

    /**
     * Get the stack trace from an exception as formatted string up to given depth. Only an
     * abbreviated trace including the top of the stack (as many elements as in [maxFrames]) is
     * returned.
     */
    @JvmStatic
    fun formatCauseChain(throwable: Throwable, maxCauses: Int, maxFrames: Int): String {
        var numCauses = maxCauses
        if (-1 == numCauses) {
            return formatFullStackTrace(throwable)
        }
        val result = StringWriter()
        val printWriter = TruncatingPrintWriter(result)
        // Starts at -1 so it counts only causes below the top throwable: a chain A→B→C gives 2.
        var totalNumCauses = -1
        var cur: Throwable? = throwable
        while (cur != null) {
            cur = cur.cause
            totalNumCauses++
        }
        // Keeps the root cause out of the loop below. For A→B→C with maxCauses 1, only A is
        // printed there with its frames.
        numCauses = Math.min(totalNumCauses, numCauses)
        var stack: Throwable? = throwable
        var omittedCauses = 0
        while (stack != null && numCauses > 0) {
            printWriter.println(stack.toString())
            val trace = stack.stackTrace
            val entries = Math.min(trace.size, maxFrames)
            for (i in 0 until entries) {
                printWriter.println("\tat " + trace[i])
            }
            numCauses--
            stack = stack.cause
            // Printed without a newline, so the omission note or the next trace continues this
            // line.
            printWriter.print("Caused by: ")
        }

        // Walks to the root cause and counts what is skipped: in A→B→C, B is counted and C becomes
        // stack.
        while (stack?.cause != null) {
            omittedCauses++
            stack = stack?.cause
        }

        if (omittedCauses != 0) {
            printWriter.println(
                String.format(
                    Locale.US,
                    "... %d intermediate causes were omitted.",
                    omittedCauses
                )
            )
        }
        if (stack != null) {
            ClickLog.log("Expected null cause", null, stack.cause)
            // The omission note ended the earlier "Caused by: " line, so the prefix is printed
            // again.
            if (throwable !== stack && omittedCauses != 0) {
                printWriter.print("Caused by: ")
            }
            stack.printStackTrace(printWriter)
        }
        val r = result.toString()
        printWriter.close()
        return r
    }

    @JvmStatic
    fun formatFullStackTrace(throwable: Throwable): String {
        val result = StringWriter()
        val printWriter = TruncatingPrintWriter(result)
        throwable.printStackTrace(printWriter)
        val r = result.toString()
        return r
    }
}
