// SongShu SDK stand-in: the game's role data.
package com.sspyx.psdk.bean;

public class RoleInfo {

    private int dataType;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String serverId;
    private String serverName;
    private int vipLevel;
    private String partyName;

    public RoleInfo(int dataType, String roleId, String roleName, int roleLevel, String serverId, String serverName,
                    int vipLevel, String partyName) {
        this.dataType = dataType;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.vipLevel = vipLevel;
        this.partyName = partyName;
    }

    public int getDataType() {
        return dataType;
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

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getPartyName() {
        return partyName;
    }
}
