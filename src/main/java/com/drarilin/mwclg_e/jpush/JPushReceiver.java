/*
 * Subclasses the push library's message receiver with no overrides, so every callback keeps the
 * library's default behaviour.
 */
package com.drarilin.mwclg_e.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
}
