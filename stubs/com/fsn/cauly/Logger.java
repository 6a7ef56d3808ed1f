// Stand-in for the Cauly ad SDK: its log level setting.
package com.fsn.cauly;

public class Logger {
    public enum LogLevel {
        Verbose, Debug, Info, Warn, Error, None
    }

    private static LogLevel logLevel = LogLevel.None;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
