package com.drarilin.mwclg_e.event;

/**
 * 会话过期
 */

public class SessionPastEvent {
}
