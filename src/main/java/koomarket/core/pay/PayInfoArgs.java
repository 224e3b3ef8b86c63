/*
 * A price point: its id, used as the pay key, and its money amount.
 */
package koomarket.core.pay;

public class PayInfoArgs {
	public String pointid;
	public String money;

	public PayInfoArgs(String pointid, String money) {
		this.pointid = pointid;
		this.money = money;
	}
}
