/*
 * Defines the user-service contract covering registration, login, logout, credentials, token
 * refresh, client-data import, sync, markers, profiles, items, marks and feedback. Every operation
 * takes one request object, returns the matching response, and may throw UserServiceException.
 * release and init manage the implementation's own lifecycle. By default, init does nothing except
 * call release.
 */
package com.fenvovel.user;

import com.fenvovel.user.vo.AddCredentialsRequest;
import com.fenvovel.user.vo.AddCredentialsResponse;
import com.fenvovel.user.vo.ImportClientDataRequest;
import com.fenvovel.user.vo.ImportClientDataResponse;
import com.fenvovel.user.vo.ListItemsRequest;
import com.fenvovel.user.vo.ListItemsResponse;
import com.fenvovel.user.vo.ListMarkersRequest;
import com.fenvovel.user.vo.ListMarkersResponse;
import com.fenvovel.user.vo.ListProfilesRequest;
import com.fenvovel.user.vo.ListProfilesResponse;
import com.fenvovel.user.vo.LoginRequest;
import com.fenvovel.user.vo.LoginResponse;
import com.fenvovel.user.vo.LogoutRequest;
import com.fenvovel.user.vo.LogoutResponse;
import com.fenvovel.user.vo.MarkRequest;
import com.fenvovel.user.vo.MarkResponse;
import com.fenvovel.user.vo.MarkerExistsRequest;
import com.fenvovel.user.vo.MarkerExistsResponse;
import com.fenvovel.user.vo.RefreshTokenRequest;
import com.fenvovel.user.vo.RefreshTokenResponse;
import com.fenvovel.user.vo.RegisterRequest;
import com.fenvovel.user.vo.RegisterResponse;
import com.fenvovel.user.vo.SaveFeedbackRequest;
import com.fenvovel.user.vo.SaveFeedbackResponse;
import com.fenvovel.user.vo.SaveMarkerRequest;
import com.fenvovel.user.vo.SaveMarkerResponse;
import com.fenvovel.user.vo.SaveProfileRequest;
import com.fenvovel.user.vo.SaveProfileResponse;
import com.fenvovel.user.vo.SyncRequest;
import com.fenvovel.user.vo.SyncResponse;
import com.fenvovel.user.vo.UnmarkRequest;
import com.fenvovel.user.vo.UnmarkResponse;

public interface UserService {

    RegisterResponse register(RegisterRequest request) throws UserServiceException;

    LoginResponse login(LoginRequest request) throws UserServiceException;

    LogoutResponse logout(LogoutRequest request) throws UserServiceException;

    AddCredentialsResponse addCredentials(AddCredentialsRequest request) throws UserServiceException;

    ImportClientDataResponse importClientData(ImportClientDataRequest request) throws UserServiceException;

    /**
     * Pushes local changes and merges the server's reply. The response carries a status and a sync
     * timestamp.
     */
    SyncResponse sync(SyncRequest request) throws UserServiceException;

    RefreshTokenResponse refreshToken(RefreshTokenRequest request) throws UserServiceException;

    ListMarkersResponse listMarkers(ListMarkersRequest request) throws UserServiceException;

    SaveMarkerResponse saveMarker(SaveMarkerRequest request) throws UserServiceException;

    ListProfilesResponse listProfiles(ListProfilesRequest request) throws UserServiceException;

    SaveProfileResponse saveProfile(SaveProfileRequest request) throws UserServiceException;

    ListItemsResponse listItems(ListItemsRequest request) throws UserServiceException;

    UnmarkResponse unmark(UnmarkRequest request) throws UserServiceException;

    MarkResponse mark(MarkRequest request) throws UserServiceException;

    SaveFeedbackResponse saveFeedback(SaveFeedbackRequest request) throws UserServiceException;

    /**
     * Answers through a response object whether a marker exists, rather than returning a boolean.
     */
    MarkerExistsResponse markerExists(MarkerExistsRequest request) throws UserServiceException;
    
    /**
     * The only member besides init with no request or response, and the only one that declares no
     * checked exception.
     */
    void release();

    /**
     * Unless an implementation overrides init, calling it just runs release, so init and release
     * do the same work.
     */
    default void init() {
        release();
    }
}
