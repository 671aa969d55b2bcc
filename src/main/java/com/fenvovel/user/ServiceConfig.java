/*
 * Resolves endpoint property keys to full URLs, falling back to the inherited property lookup for
 * every other key. The constructor fills a fixed table that maps each key to a relative path.
 * getProperty checks that table first; on a hit it puts the value of the inherited "USER" property
 * in front of the path. Keys not in the table, including "USER" itself, come straight from
 * InterpolatingProperties unchanged.
 */
package com.fenvovel.user;

import com.fenvovel.foundation.util.InterpolatingProperties;

import java.util.HashMap;

public final class ServiceConfig extends InterpolatingProperties {

    /**
     * Maps keys to relative paths. It is written only in the constructor and read only by
     * getProperty, so it never changes after construction.
     */
    private final HashMap<String, String> urlProperties = new HashMap<String, String>();

    public ServiceConfig() {
        // Every value here is a path with no host, so a lookup only gives a usable URL once the
        // "USER" base property is set.
        urlProperties.put("service.user.cloud.register.url", "/user/v6/identity/register");
        urlProperties.put("service.user.cloud.batch.register.url", "/user/v6/identity/batch_register");
        urlProperties.put("service.user.cloud.login.url", "/user/v6/identity/login");
        urlProperties.put("service.user.cloud.addCredentials.url", "/user/v6/identity/add_credentials");
        urlProperties.put("service.user.cloud.logout.url", "/user/v6/identity/logout");
        urlProperties.put("service.user.cloud.refreshToken.url", "/user/v6/identity/refresh");
        urlProperties.put("service.user.cloud.getSession.url", "/user/v6/identity/session");
        urlProperties.put("service.user.cloud.changePassword.url", "/user/v6/identity/change_password");
        urlProperties.put("service.user.cloud.passwordResetToken.url", "/user/v6/identity/password_reset_token");
        urlProperties.put("service.user.cloud.resetPassword.url", "/user/v6/identity/reset_password");
        // The saveReceipt and getActiveReceipts keys map to the same path, so both give the same
        // URL.
        urlProperties.put("service.user.cloud.saveReceipt.url", "/user/v6/receipt");
        urlProperties.put("service.user.cloud.getActiveReceipts.url", "/user/v6/receipt");
        urlProperties.put("service.user.cloud.importClientData.url", "/user/v6/client_data/import");
        urlProperties.put("service.user.cloud.sync.url", "/user/v6/sync");
        urlProperties.put("service.user.cloud.invite.url", "/user/v6/invite");
        urlProperties.put("service.user.cloud.acceptInvitation.url", "/user/v6/invitation/accept");
        urlProperties.put("service.user.cloud.searchInvitation.url", "/user/v6/invitation/search");
        urlProperties.put("service.user.cloud.follow.url", "/user/v6/follow");
        urlProperties.put("service.user.cloud.unfollow.url", "/user/v6/unfollow");
        urlProperties.put("service.user.cloud.listFollows.url", "/user/v6/follows");
        urlProperties.put("service.user.cloud.listFollowers.url", "/user/v6/followers");
        urlProperties.put("service.user.cloud.listPublicProfile.url", "/user/v6/public_profiles");
        urlProperties.put("service.user.cloud.listTrips.url", "/user/v6/trip/list");
        urlProperties.put("service.user.cloud.saveTrips.url", "/user/v6/trip/save");
        urlProperties.put("service.user.cloud.getMediaStorageURL.url", "/user/v6/media/storage_url");
        urlProperties.put("service.user.cloud.uploadContacts.url", "/user/v6/contact/upload");
        urlProperties.put("service.user.cloud.setMyContact.url", "/user/v6/contact/set_own");
        urlProperties.put("service.user.cloud.getMyContact.url", "/user/v6/contact/get_own");
        urlProperties.put("service.user.cloud.listConnections.url", "/user/v6/connections");
        urlProperties.put("service.user.cloud.listCredentials.url", "/user/v6/credentials");
        urlProperties.put("service.user.cloud.feedback.url", "/user/v6/feedback");
        // These keys use a different prefix, but getProperty treats them the same way and puts the
        // "USER" base in front of them too.
        urlProperties.put("applinks.group.list.url", "/user/v6/group/list");
        urlProperties.put("applinks.group.addMember.url", "/user/v6/group/addmember");
        urlProperties.put("applinks.group.removeMember.url", "/user/v6/group/removemember");
    }

    @Override
    public final String getProperty(String key) {
        // Keys are matched exactly and are case-sensitive. A key missing from the table gives null
        // here and goes on to the parent lookup.
        String value = this.urlProperties.get(key);
        if (value == null) {
            // Keys not in the table are passed on untouched and get no base prefix.
            return super.getProperty(key);
        } else {
            StringBuffer buf = new StringBuffer();
            // The base and the path are joined with no separator. For example, a base of "B" with
            // the sync key gives "B/user/v6/sync". If the base lookup returns null, StringBuffer
            // appends the text "null" in its place.
            buf.append(super.getProperty("USER"));
            buf.append(value);
            return buf.toString();
        }
    }
}
