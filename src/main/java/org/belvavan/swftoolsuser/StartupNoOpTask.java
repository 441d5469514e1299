/*
 * Runnable with no state; its constructor and run() both do nothing.
 */
package org.belvavan.swftoolsuser;

final class StartupNoOpTask implements Runnable {

    StartupNoOpTask(MainActivity mainActivity) {
    }

    @Override
    public final void run() {
    }
}
