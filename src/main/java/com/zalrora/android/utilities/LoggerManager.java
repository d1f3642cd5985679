package com.zalrora.android.utilities;

/**
 * The app's event log (leaving a gathering, the web game's state, Apollo results). Each line goes
 * through LogManager under the tag "LoggerManager", so it shows only in debug and reaches the
 * socket log when its prefix is one LogManager forwards.
 */
public class LoggerManager {

    private static LoggerManager instance;

    public static LoggerManager getInstance() {
        if (instance == null)
            instance = new LoggerManager();
        return instance;
    }

    public void log(String message) {
        LogManager.log("LoggerManager", message);
    }
}
