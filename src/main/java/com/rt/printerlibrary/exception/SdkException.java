package com.rt.printerlibrary.exception;

/**
 * Thrown when a command cannot be built from what the caller gave, such as barcode content
 * that the symbology cannot take.
 */
public class SdkException extends Exception {

    /**
     * A checked exception, so every barcode command call must catch or declare it.
     */
    public SdkException(String message) {
        super(message);
    }
}
