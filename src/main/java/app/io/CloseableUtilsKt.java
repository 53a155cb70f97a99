/*
 * Closes a Closeable that may be null once a block has finished, without letting a close failure
 * replace the block's own exception.
 */
package app.io;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class CloseableUtilsKt {
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no earlier failure, an exception from close() goes straight to the caller.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    // With an earlier failure, the close error is attached to that cause as
                    // suppressed, and the cause is not rethrown from here.
                    ExceptionsKt.addSuppressed(cause, closeError);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
