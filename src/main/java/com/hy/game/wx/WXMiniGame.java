/*
 * Holds the MiniGame block of a WeChat message, with field names matching the JSON keys listed in
 * the trailing comment.
 */
package com.hy.game.wx;

import java.io.Serializable;

public class WXMiniGame implements Serializable {
	private String Payload;
	private String PayEventSig;
	private boolean IsMock;
	public String getPayload() {
		return Payload;
	}
	public void setPayload(String payload) {
		Payload = payload;
	}
	public String getPayEventSig() {
		return PayEventSig;
	}
	public void setPayEventSig(String payEventSig) {
		PayEventSig = payEventSig;
	}
	/**
	 * Under JavaBeans naming this getter exposes a property called isMock, not IsMock.
	 */
	public boolean isIsMock() {
		return IsMock;
	}
	public void setIsMock(boolean isMock) {
		IsMock = isMock;
	}
	
	
}

/*"MiniGame": {
"Payload": 业务侧的透传参数	,
"PayEventSig": 支付事件签名	,
"IsMock": 是否为Mock事件
}*/
