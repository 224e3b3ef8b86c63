/*
 * Receives one order's outcome from a payment SDK, with its amount and extras.
 */
package koomarket.core.pay;

public interface PayCallBackListener {
	Boolean HandlePayResult(String PaySDK, String Money, int Result, String Exts);
}
