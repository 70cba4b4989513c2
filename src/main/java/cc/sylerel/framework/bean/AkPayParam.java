/*
 * Holds one payment for a role. The price and product name come from the game. The role fields go
 * to AkRoleParam with empty creation and level times. The order id stays empty until setOrderID
 * stores the server's order, which the tests expect to begin with AK.
 */
package cc.sylerel.framework.bean;

/** One payment by a role, and the order that the platform server gives it. */
public class AkPayParam extends AkRoleParam {
	private String orderID = "";
	private long creteTime;
	private float price;
	private String productName;

	public AkPayParam(float price, String productName, String serverId, String serverName,
			String roleId, String roleName, int roleLevel) {
		super(serverId, serverName, roleId, roleName, roleLevel, "", "");
		this.price = price;
		this.productName = productName;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setCreteTime(long creteTime) {
		this.creteTime = creteTime;
	}

	public float getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}
}
