package com.sydefen.framework.util;

import android.util.Log;

public class Logger {

    /**
     * static variable <code>level</code>.
     */
    public static int level = 1;

    /**
     * <code>setLevel</code>.
     *
     * @param newLevel a  <code>int</code> value
     */
    public static void setLevel(int newLevel) {
        // A message is logged only when its priority is greater than level.
        level = newLevel;
    }

    /**
     * <code>debug</code>.
     *
     * @param msg a  <code>Object</code> value
     */
    public static void debug(Object msg) {
        // The tag becomes LOSER_LOG_DEFAULT.
        debug("DEFAULT", msg);
    }

    /**
     * <code>debug</code>.
     *
     * @param tag a  <code>String</code> value
     * @param msg a  <code>Object</code> value
     */
    public static void debug(String tag, Object msg) {
        // Log.DEBUG is 3: level 1 logs debug, and a level of 3 or more silences it.
        if (Log.DEBUG > level) {
            // msg must be non-null, because toString is always called on it.
            Log.d("LOSER_LOG_" + tag, msg.toString());
        }
    }

    /**
     * <code>error</code>.
     *
     * @param msg a  <code>Object</code> value
     */
    public static void error(Object msg) {
        error("DEFAULT", msg);
    }

    /**
     * <code>error</code>.
     *
     * @param tag a  <code>String</code> value
     * @param msg a  <code>Object</code> value
     */
    public static void error(String tag, Object msg) {
        // Log.ERROR is 6, so errors keep logging until level reaches 6.
        if (Log.ERROR > level) {
            Log.e("LOSER_LOG_" + tag, msg.toString());
        }
    }
}
