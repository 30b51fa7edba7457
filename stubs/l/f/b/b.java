/*
 * Stand-in for RxHttp (not served): the cache modes.
 */
package l.f.b;

public enum b {
    /** Asks the network first and reads the cache when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
