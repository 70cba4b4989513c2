/*
 * Sends payment events only to the debug log, through AKLogUtil. Each method prints a few of its
 * arguments and ignores the rest. The single instance, made on first use, holds no state.
 */
package cc.sylerel.framework.plugin;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.AKLogUtil;

/** Payment events, logged: no statistics service is linked in. */
public class AKStatistics {
	private static AKStatistics instance = null;

	public static AKStatistics getInstance() {
		if (instance == null) {
			instance = new AKStatistics();
		}
		return instance;
	}

	public void setPaymentStart(String orderId, String channel, String currency, float price) {
		// Price and currency are joined with no space between them, so 6f with "CNY" prints as
		// 6.0CNY.
		AKLogUtil.d("paymentStart " + orderId + " " + price + currency);
	}

	public void setGamePaymentStart(AkRoleParam role, AkPayParam param, String orderId,
			String channel, String currency, float price, float virtualCurrency, String item, int count) {
		// Only the order id, item and count are logged. The role, param, channel, currency and
		// both amounts go unused.
		AKLogUtil.d("gamePaymentStart " + orderId + " " + item + " x" + count);
	}

	public void setPayment(String orderId, String channel, String currency, float price) {
		AKLogUtil.d("payment " + orderId + " " + price + currency);
	}

	public void setGamePayment(AkRoleParam role, AkPayParam param, String orderId,
			String channel, String currency, float price, float virtualCurrency, String item, int count) {
		AKLogUtil.d("gamePayment " + orderId + " " + item + " x" + count);
	}
}
