/*
 * Records one game role, set wholly by the constructor and only read afterwards. AkPayParam reuses
 * it for payments, and AkSDKConfig.onEnterRoleInfo holds the role that the role reports use.
 */
package cc.sylerel.framework.bean;

/** The game's role. */
public class AkRoleParam {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;
	/**
	 * Both times are kept as text exactly as given. The tests expect createRole to send
	 * roleCreateTime as roleCTime and roleUpLevel to send roleLevelTime as roleLevelMTime.
	 */
	private String roleCreateTime;
	private String roleLevelTime;

	public AkRoleParam(String serverId, String serverName, String roleId, String roleName,
			int roleLevel, String roleCreateTime, String roleLevelTime) {
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.roleCreateTime = roleCreateTime;
		this.roleLevelTime = roleLevelTime;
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

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public String getRoleLevelTime() {
		return roleLevelTime;
	}
}
