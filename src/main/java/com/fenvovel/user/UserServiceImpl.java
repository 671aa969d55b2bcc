/*
 * Singleton UserService that passes each request to one of two static back ends and returns the
 * response unchanged. Account and session calls, data import and feedback go to UserCloudClient.
 * Item, profile, marker and sync calls go to UserCloudService. UserServiceException from either
 * back end propagates to the caller. Only addCredentials adds logic of its own, updating stored
 * record states after the cloud reports success.
 */
package com.fenvovel.user;

import com.fenvovel.user.vo.AddCredentialsRequest;
import com.fenvovel.user.vo.AddCredentialsResponse;
import com.fenvovel.user.vo.ErrorCode;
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

final class UserServiceImpl extends AbstractUserService implements UserService {

	/**
	 * Built eagerly when the class loads; because the constructor is private, getInstance hands
	 * this single object to every caller.
	 */
	private static final UserServiceImpl INSTANCE = new UserServiceImpl();

	private UserServiceImpl() {
	}

	/**
	 * Always returns the same object; no lazy creation or locking is needed, since it already
	 * exists once the class has loaded.
	 */
	public static UserServiceImpl getInstance() {
		return INSTANCE;
	}

	@Override
	public final RegisterResponse register(final RegisterRequest request) throws UserServiceException {
		// Account calls like this one reach UserCloudClient directly and add no handling of their
		// own.
		return UserCloudClient.registerUser(request);
	}

	@Override
	public final LoginResponse login(final LoginRequest request) throws UserServiceException {
		return UserCloudClient.login(request);
	}

	@Override
	public final LogoutResponse logout(final LogoutRequest request) throws UserServiceException {
		return UserCloudClient.logout(request);
	}

	@Override
	public final AddCredentialsResponse addCredentials(final AddCredentialsRequest request)
		throws UserServiceException {
		// The cloud call runs first, and record states change only after its response has been
		// checked.
		final AddCredentialsResponse response = UserCloudClient.addCredentials(request);

		// Success means the numeric status equals ErrorCode.OK's value. Any other status leaves
		// record states alone, and the response is still returned rather than thrown.
		if (response.status.status == ErrorCode.OK.value()) {
			// Once credentials are added, every record is reset to RECORD_NEW through
			// UserCloudService.
			UserCloudService.setAllStatus(RecordState.RECORD_NEW);
		}

		return response;
	}

	@Override
	public final RefreshTokenResponse refreshToken(final RefreshTokenRequest request) throws UserServiceException {
		return UserCloudClient.refreshToken(request);
	}

	@Override
	public final ListItemsResponse listItems(final ListItemsRequest request) throws UserServiceException {
		// Item, profile and marker operations go to UserCloudService, the same class whose
		// setAllStatus addCredentials uses, instead of UserCloudClient.
		return UserCloudService.listItems(request);
	}

	@Override
	public final MarkResponse mark(final MarkRequest request) throws UserServiceException {
		return UserCloudService.markItem(request);
	}

	@Override
	public final UnmarkResponse unmark(final UnmarkRequest request) throws UserServiceException {
		return UserCloudService.unmarkItem(request);
	}

	@Override
	public final ListProfilesResponse listProfiles(final ListProfilesRequest request) throws UserServiceException {
		return UserCloudService.listProfiles(request);
	}

	@Override
	public final SaveProfileResponse saveProfile(final SaveProfileRequest request) throws UserServiceException {
		return UserCloudService.saveProfile(request);
	}

	@Override
	public final ListMarkersResponse listMarkers(final ListMarkersRequest request) throws UserServiceException {
		return UserCloudService.listMarkers(request);
	}

	@Override
	public final SaveMarkerResponse saveMarker(final SaveMarkerRequest request) throws UserServiceException {
		return UserCloudService.saveMarker(request);
	}

	@Override
	public final MarkerExistsResponse markerExists(final MarkerExistsRequest request) throws UserServiceException {
		return UserCloudService.markerExists(request);
	}

	@Override
	public final SyncResponse sync(final SyncRequest request) throws UserServiceException {
		// Sync goes through UserCloudService like the record operations above.
		return UserCloudService.sync(request);
	}

	@Override
	public final ImportClientDataResponse importClientData(final ImportClientDataRequest request)
		throws UserServiceException {
		// Import and feedback go back to UserCloudClient directly.
		return UserCloudClient.importClientData(request);
	}

	@Override
	public final SaveFeedbackResponse saveFeedback(final SaveFeedbackRequest request) throws UserServiceException {
		return UserCloudClient.saveFeedback(request);
	}
}
