package com.renvirex.xmobile.platform1.logger;

import timber.log.Timber;

/**
 * A tree that logs nothing.
 */
public class NotLoggingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
