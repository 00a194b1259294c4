package app.crash

import app.facebook.CrashSender
import app.facebook.StackFilter
import app.reader.util.ErrorLogger
import com.facebook.internal.instrument.InstrumentData

class CrashReporter(@JvmField val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        var currentThrowable: Throwable? = e
        var lastThrowable: Throwable? = null
        var shouldProcess = false
        // Walks the cause chain and stops at the first frame the filter accepts or when the chain repeats
        outer@ while (currentThrowable != null && currentThrowable !== lastThrowable) {
            for (stackElement in currentThrowable.stackTrace) {
                if (StackFilter.isReportable(stackElement)) {
                    shouldProcess = true
                    break@outer
                }
            }
            lastThrowable = currentThrowable
            currentThrowable = currentThrowable.cause
        }
        // Only the original throwable e is recorded, not the cause whose frame matched.
        if (shouldProcess) {
            CrashSender.record(e)
            com.facebook.appevents.g.f(e, InstrumentData.Type.CrashReport).b()
        }

        // Runs whether or not the crash was reported, so a previously installed handler still
        // receives every exception. If there was none, the exception stops here.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        @JvmField
        var instance: CrashReporter? = null

        @JvmField
        val reporter = ErrorLogger(6)
    }

}
