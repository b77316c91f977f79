/*
 * Serializable holder for a group's id, name, room id and member list, each passed through its
 * accessor unchanged with no validation.
 */
package app.model.home;

import com.welvatec.safetec.http.api.GetGroupsApi;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {
	private String groupId;
	private String groupName;
	/**
	 * Public, so the list can also be read or replaced directly; getMembers and setMembers hand
	 * over the same reference rather than a copy.
	 */
	public List<GetGroupsApi.Bean.Members> members;
	private String roomId;

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<GetGroupsApi.Bean.Members> getMembers() {
		return members;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setMembers(List<GetGroupsApi.Bean.Members> members) {
		this.members = members;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
}
