package com.lzy.okgo.model;

/**
 * Replacement for OkGo's Progress (the library isn't served): how far a download has come.
 */
public class Progress {
    public String filePath;
    public long currentSize;
    /** -1 when the server sends no length. */
    public long totalSize;
    public float fraction;
}
