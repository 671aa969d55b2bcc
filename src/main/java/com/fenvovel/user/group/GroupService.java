/*
 * Replaces a user with another member in each of the user's groups. It fetches the user's groups
 * with an HTTP GET. Then, for each group with a non-blank id, it runs a GroupMemberTask on a
 * shared pool of ten threads; each task posts an add request and then a remove request. Each HTTP
 * method reads its URL from the ServiceHolder config and logs the start, the request with the
 * secure token left out, the response status and the elapsed time. It parses a body into a
 * response object, or records the HTTP code when there is no body. Failures become GroupException;
 * addMember and removeMember throw it undeclared, so it can pass out of Callable.call and be
 * unwrapped from the futures.
 */
package com.fenvovel.user.group;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.group.vo.GroupAddMemberRequest;
import com.fenvovel.user.group.vo.GroupAddMemberResponse;
import com.fenvovel.user.group.vo.GroupGetListRequest;
import com.fenvovel.user.group.vo.GroupGetListResponse;
import com.fenvovel.user.group.vo.GroupRemoveMemberRequest;
import com.fenvovel.user.group.vo.GroupRemoveMemberResponse;
import com.fenvovel.user.group.vo.TnGroup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class GroupService {
    /**
     * Static pool shared by all calls, so at most ten group tasks run at once across every caller;
     * with 25 groups, ten start and the other fifteen wait in the pool's queue until threads free
     * up.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * Thin alias with the same argument order; all the work happens in updateGroupMembership.
     */
    public static void updateUserId(String userId, String memberId, String secureToken, ServiceContext context) throws GroupException { updateGroupMembership(userId, memberId, secureToken, context); }

    // For each group of the user, adds the member and removes the user.
    public static void updateGroupMembership(String user_id, final String memberId, final String secureToken, final ServiceContext context) throws GroupException {
        // Only userId and secureToken reach the GET query; lazyLoadMembers is left false, so the
        // query carries lazy_load_members=false.
        GroupGetListRequest request = new GroupGetListRequest();
        request.userId = user_id;
        request.secureToken = secureToken;
        request.context = context;

        // getList throws GroupException rather than returning null, and its groups list starts
        // empty, so a reply without groups simply yields no tasks.
        List<TnGroup> groups = getList(request).groups;
        if (groups != null) {
            List<GroupMemberTask> tasks = new ArrayList<GroupMemberTask>();
            for (TnGroup group : groups) {
                // Null entries and ids that are empty or only whitespace, such as "  ", are
                // skipped rather than sent to the server.
                String groupId = group == null ? null : group.groupId;
                if (groupId == null || groupId.trim().length() == 0)
                    continue;

                // Every task shares the same member id, token, context and original user id; only
                // the group id differs.
                tasks.add(new GroupMemberTask(memberId, groupId, secureToken, context, user_id));
            }

            try {
                // invokeAll blocks until every task has finished. A task that throws does not stop
                // the others; the first error found in the returned futures is thrown afterwards.
                for (Future<?> future : executor.invokeAll(tasks)) {
                    try {
                        // invokeAll has already waited, so get returns at once; futures are
                        // checked in group-list order, so the error thrown belongs to the earliest
                        // failing group in the list, not the first to fail in time.
                        future.get();
                    } catch (ExecutionException e) {
                        // A GroupException thrown by addMember or removeMember arrives here as the
                        // cause and is rethrown without another wrapper; any other cause, such as
                        // a RuntimeException, gets wrapped.
                        if (e.getCause() instanceof GroupException)
                            throw (GroupException) e.getCause();
                        throw new GroupException(e);
                    }
                }
            } catch (InterruptedException e) {
                // Interruption while waiting in invokeAll is reported as GroupException as well.
                throw new GroupException(e);
            }
        }
    }

    /**
     * Sends the request as a GET query string instead of through request.toJsonPacket, so the null
     * checks in that method do not run here; failures such as a missing URL or unparsable JSON all
     * come out as GroupException.
     */
    private static GroupGetListResponse getList(GroupGetListRequest request) throws GroupException {
        GroupGetListResponse response = null;
        long startTime = System.currentTimeMillis();
        try {
            String url = ServiceHolder.getInstance().config.getProperty("applinks.group.list.url");
            log(GroupService.class, LogPriority.debug, "start getList request : " + url);
            StringBuilder sb = new StringBuilder();
            // Values are URL-encoded as UTF-8, so an id like "a b&c" is sent as a+b%26c and cannot
            // split the query.
            sb.append(url).append("?secure_token=").append(URLEncoder.encode(request.secureToken, "UTF-8"));
            sb.append("&user_id=").append(URLEncoder.encode(request.userId, "UTF-8"));
            sb.append("&lazy_load_members=").append(request.lazyLoadMembers);
            // The regex masks the token up to the next '&': ...?secure_token=abc&user_id=u1 is
            // logged as ...?secure_token=***&user_id=u1.
            log(GroupService.class, LogPriority.debug, "getList request string : " + sb.toString().replaceFirst("secure_token=[^&]*", "secure_token=***"));
            HttpResult result = HttpRequester.getInstance().get(sb.toString());
            response = new GroupGetListResponse();
            ServiceStatus status = response.status = new ServiceStatus();
            log(GroupService.class, LogPriority.debug, "getList response status: " + result.statusCode + " , hasData : " + (result.body != null));
            // A body is parsed whatever the HTTP code; with no body, only the code is kept in
            // networkStatus.
            if (result.body != null) {
                response.fromJsonPacket(new JSONObject(new String(result.body, "UTF-8")));
            } else {
                status.networkStatus = result.statusCode;
            }
        } catch (Exception e) {
            throw new GroupException(e);
        } finally {
            // Runs on success and on failure; the time is wall-clock milliseconds, so a start of
            // 1000 and an end of 1250 log 250.
            log(GroupService.class, LogPriority.debug, "finish getList request to cloud, and cost time is " + (System.currentTimeMillis() - startTime));
        }

        return response;
    }

    /**
     * Called from GroupMemberTask worker threads; the task checks the returned status before it
     * removes the old user.
     */
    static GroupAddMemberResponse addMember(GroupAddMemberRequest request) {
        GroupAddMemberResponse response = null;
        long startTime = System.currentTimeMillis();
        try {
            String url = ServiceHolder.getInstance().config.getProperty("applinks.group.addMember.url");
            log(GroupService.class, LogPriority.debug, "start addMember request : " + url);
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("content-type", "application/json");
            // Serialised once: the same string is sent, and a copy with secure_token removed is
            // logged. toJsonPacket throws IllegalStateException when secureToken or userId is
            // null, and that is wrapped like any other failure.
            String s = request.toJsonPacket().toString();
            StringEntity postData = new StringEntity(s);
            JSONObject logged = new JSONObject(s);
            logged.remove("secure_token");
            log(GroupService.class, LogPriority.debug, "addMember request string : " + logged);
            HttpResult result = HttpRequester.getInstance().post(url, headers, request.context, postData);
            response = new GroupAddMemberResponse();
            ServiceStatus status = response.status = new ServiceStatus();
            log(GroupService.class, LogPriority.debug, "addMember response status: " + result.statusCode + " , hasData : " + (result.body != null));
            if (result.body != null) {
                response.fromJsonPacket(new JSONObject(new String(result.body, "UTF-8")));
            } else {
                status.networkStatus = result.statusCode;
            }
        } catch (Exception e) {
            // Thrown undeclared so this method needs no throws clause and GroupMemberTask.call can
            // still propagate it; updateGroupMembership unwraps it from the ExecutionException.
            throw sneakyThrow(new GroupException(e));
        } finally {
            log(GroupService.class, LogPriority.debug, "finish addMember request to cloud, and cost time is " + (System.currentTimeMillis() - startTime));
        }

        return response;
    }

    /**
     * Same flow as addMember against the removeMember URL; the task ignores the result, so only a
     * thrown GroupException makes a failed removal visible.
     */
    static GroupRemoveMemberResponse removeMember(GroupRemoveMemberRequest request) {
        GroupRemoveMemberResponse response = null;
        long startTime = System.currentTimeMillis();
        try {
            String url = ServiceHolder.getInstance().config.getProperty("applinks.group.removeMember.url");
            log(GroupService.class, LogPriority.debug, "start removeMember request : " + url);
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("content-type", "application/json");
            String s = request.toJsonPacket().toString();
            StringEntity postData = new StringEntity(s);
            JSONObject logged = new JSONObject(s);
            logged.remove("secure_token");
            log(GroupService.class, LogPriority.debug, "removeMember request string : " + logged);
            HttpResult result = HttpRequester.getInstance().post(url, headers, request.context, postData);
            response = new GroupRemoveMemberResponse();
            ServiceStatus status = response.status = new ServiceStatus();
            log(GroupService.class, LogPriority.debug, "removeMember response status: " + result.statusCode + " , hasData : " + (result.body != null));
            if (result.body != null) {
                response.fromJsonPacket(new JSONObject(new String(result.body, "UTF-8")));
            } else {
                status.networkStatus = result.statusCode;
            }
        } catch (Exception e) {
            throw sneakyThrow(new GroupException(e));
        } finally {
            log(GroupService.class, LogPriority.debug, "finish removeMember request to cloud, and cost time is " + (System.currentTimeMillis() - startTime));
        }

        return response;
    }

    /**
     * Every message goes to the trace log under the unknown domain, tagged with the caller class's
     * full name.
     */
    private static void log(Class<?> name, LogPriority priority, String info) {
        LoggerHolder.logger.log(LogDomain.unknown, LogType.trace, priority, null, name.getName(), info);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the compiler accepts the throw while
        // the erased cast lets the original checked exception through unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
