/*
 * Holds status numbers: OK, UNAUTHORIZED and NOT_FOUND match their HTTP codes, and the rest are
 * negative.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.core;

public class ResultCodes {

    public static int NO_NETWORK = -9999;
    public static int TIMEOUT = -9996;
    public static int CANCELLED = -9995;

    public static int OK = 200;
    public static int UNAUTHORIZED = 401;
    public static int NOT_FOUND = 404;
    public static int SERVER_ERROR = -9997;

    /**
     * Copies NO_NETWORK's value when the class loads, so later changes to NO_NETWORK do not affect
     * it.
     */
    public static int DEFAULT_STATUS = NO_NETWORK;
    public int status = TIMEOUT;
}
