package com.fenvovel.scout.service.scoutme.vo;

import com.fenvovel.foundation.vo.BaseServiceResponse;

/**
 * ScoutMe ETA response.
 */
public class ScoutMeShareETAResponse extends BaseServiceResponse {

}
