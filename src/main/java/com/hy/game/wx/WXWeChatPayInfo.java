/*
 * Holds the merchant order number and transaction id of a WeChat payment as two strings, stored
 * and returned unchanged without checks.
 */
package com.hy.game.wx;

import java.io.Serializable;

public class WXWeChatPayInfo implements Serializable {
	private String MchOrderNo;
	private String TransactionId;
	public String getMchOrderNo() {
		return MchOrderNo;
	}
	public void setMchOrderNo(String mchOrderNo) {
		this.MchOrderNo = mchOrderNo;
	}
	public String getTransactionId() {
		return TransactionId;
	}
	public void setTransactionId(String transactionId) {
		this.TransactionId = transactionId;
	}
	
	
}
