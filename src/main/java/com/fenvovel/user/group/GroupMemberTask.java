package com.fenvovel.user.group;

import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.user.group.vo.GroupAddMemberRequest;
import com.fenvovel.user.group.vo.GroupRemoveMemberRequest;
import com.fenvovel.user.vo.ErrorCode;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Does the work for one group. It first adds memberId and then removes userId, always in that
 * order; userId is removed only when the add succeeded.
 */
final class GroupMemberTask implements Callable<Object> {
    final String memberId;
    final String groupId;
    final String secureToken;
    final ServiceContext context;
    final String userId;

    GroupMemberTask(String memberId, String groupId, String secureToken, ServiceContext context, String userId) {
        this.memberId = memberId;
        this.groupId = groupId;
        this.secureToken = secureToken;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        GroupAddMemberRequest request = new GroupAddMemberRequest();
        // The request is sent under memberId's identity, not userId's.
        request.userId = memberId;
        request.groupId = groupId;
        request.secureToken = secureToken;
        request.context = context;
        ArrayList<String> users = new ArrayList<String>();
        users.add(memberId);
        request.memberUserIds = users;
        // A failed add leaves userId in the group, so the membership is not lost.
        if (GroupService.addMember(request).status.status != ErrorCode.OK.value()) {
            return "";
        }

        GroupRemoveMemberRequest removeRequest = new GroupRemoveMemberRequest();
        removeRequest.userId = memberId;
        removeRequest.groupId = groupId;
        removeRequest.secureToken = secureToken;
        removeRequest.context = context;
        ArrayList<String> removeUsers = new ArrayList<String>();
        removeUsers.add(userId);
        // This replaces the default list rather than adding to it, so userId is the only id
        // removed.
        removeRequest.memberUserIds.clear();
        removeRequest.memberUserIds.addAll(removeUsers);
        GroupService.removeMember(removeRequest);

        return "";
    }
}
