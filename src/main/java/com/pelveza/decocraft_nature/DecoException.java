package com.pelveza.decocraft_nature;

/**
 * Unlike com.pelveza.DecoException, messages here pass through unchanged, with no prefix.
 */
public class DecoException extends RuntimeException {

    public DecoException(String message) {
        super(message);
    }

    public DecoException(String message, Throwable cause) {
        super(message, cause);
    }
}
