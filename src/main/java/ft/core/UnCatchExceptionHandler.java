/*
 * Receives uncaught thread exceptions and takes no action on them.
 */
package ft.core;

public class UnCatchExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

    }
}
