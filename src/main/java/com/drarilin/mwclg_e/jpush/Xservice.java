/*
 * Subclasses the push library's common service with no overrides, so it inherits all of that
 * service's behaviour.
 */
package com.drarilin.mwclg_e.jpush;

import cn.jpush.android.service.JCommonService;

public class Xservice extends JCommonService {
}
