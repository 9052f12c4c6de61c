package com.lorrevik.crawler.cloud.sdk.util;

/**
 * A local SDK failure; the actions report its message to the listener with code "CCOM-1".
 */
public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
