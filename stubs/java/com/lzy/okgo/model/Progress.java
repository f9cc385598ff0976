package com.lzy.okgo.model;

/**
 * Replacement for OkGo's Progress (the library isn't served): the type of AbsCallback.downloadProgress,
 * which the app overrides and whose values it doesn't read, so it carries none.
 */
public class Progress {
}
