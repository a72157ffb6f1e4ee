/*
 * Forwards messages from the LoggerInterface callbacks to Logger.d under the fixed tag
 * "ZhiyuanApplication". setTag leaves that tag unchanged, and both log overloads pass on just the
 * message.
 */
package com.lorrorex.zhiyuan;

import com.lorrorex.zhiyuan.util.Logger;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class ZhiyuanLogger implements LoggerInterface {
	ZhiyuanLogger(ZhiyuanApplication application) {
		this.application = application;
	}
	final ZhiyuanApplication application;
	
	@Override
	public void setTag(String tag) {

	}

	@Override
	public void log(String content) {
		Logger.d("ZhiyuanApplication", content);
	}

	@Override
	public void log(String content, Throwable t) {
		Logger.d("ZhiyuanApplication", content);
	}
}
