// Stand-in for the desugar runtime's ThrowableExtension: delegates to the JDK's Throwable.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void addSuppressed(Throwable receiver, Throwable suppressed) {
        receiver.addSuppressed(suppressed);
    }
}
