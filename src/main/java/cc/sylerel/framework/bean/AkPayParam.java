package cc.sylerel.framework.bean;

/** One payment, and the order that the platform server gives it. */
public class AkPayParam {
	private String orderID = "";
	private long creteTime;
	private float price;
	private String productName;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;

	public AkPayParam(float price, String productName, String serverId, String serverName,
			String roleId, String roleName, int roleLevel) {
		this.price = price;
		this.productName = productName;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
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

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}
}
