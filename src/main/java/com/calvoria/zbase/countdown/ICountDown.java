/*
 * Control operations for a countdown: start, pause, resume and stop.
 */
package com.calvoria.zbase.countdown;

public interface ICountDown {
    void pause();

    void resume();

    void start();

    void stop();
}
