package org.dorlerex;

/**
 * Records an uncaught exception through Logger, then hands it on to the thread's group, which
 * passes it to the default handler as if this handler were not set.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		Logger.logException(new Exception("Uncaught exception in " + thread.getName(), throwable));
		thread.getThreadGroup().uncaughtException(thread, throwable);
	}
}
