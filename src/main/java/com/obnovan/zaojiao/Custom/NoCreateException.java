/*
 * Unchecked exception with an optional cause, so callers need not declare it.
 */
package com.obnovan.zaojiao.Custom;

public class NoCreateException extends RuntimeException {
    public NoCreateException() {
        super();
    }

    public NoCreateException(Throwable cause) {
        super(cause);
    }
}
