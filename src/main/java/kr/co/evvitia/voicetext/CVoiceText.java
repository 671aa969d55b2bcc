/*
 * Routes text-to-speech requests to one of many per-speaker engine classes, choosing the class
 * from the integer speaker ID passed to each public method. Nearly every engine method (loading,
 * unloading, user dictionaries, synthesis to file or buffer, prosody settings, info queries and
 * license checks) follows one pattern: reject IDs at or below zero with a fixed sentinel, switch
 * on the ID to call the matching class statically, fall back to the sentinel for IDs no case
 * lists, and rewrap any Exception as VwException. The object itself holds only a logger, an
 * Android Handler and a Context. The Context feeds VTLicenseConfig at construction and on reset,
 * and the Handler receives license-download failures. Because every engine call is static,
 * anything an engine keeps between load, synthesis and unload belongs to its class and is shared
 * by all CVoiceText instances.
 */
package kr.co.evvitia.voicetext;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kr.co.evvitia.AKIRA;
import kr.co.evvitia.ASHLEY;
import kr.co.evvitia.BETH;
import kr.co.evvitia.BRIDGET;
import kr.co.evvitia.CHLOE;
import kr.co.evvitia.CHORONG;
import kr.co.evvitia.DAYOUNG;
import kr.co.evvitia.FRANCISCO;
import kr.co.evvitia.GLORIA;
import kr.co.evvitia.GYURI;
import kr.co.evvitia.HARUKA;
import kr.co.evvitia.HIKARI;
import kr.co.evvitia.HONG;
import kr.co.evvitia.HUGH;
import kr.co.evvitia.HUI;
import kr.co.evvitia.HYERYUN;
import kr.co.evvitia.HYUNA;
import kr.co.evvitia.JAMES;
import kr.co.evvitia.JIHUN;
import kr.co.evvitia.JIMIN;
import kr.co.evvitia.JULIE;
import kr.co.evvitia.JUNWOO;
import kr.co.evvitia.KATE;
import kr.co.evvitia.LEO;
import kr.co.evvitia.LIANG;
import kr.co.evvitia.LILY;
import kr.co.evvitia.MARU;
import kr.co.evvitia.MISAKI;
import kr.co.evvitia.PAUL;
import kr.co.evvitia.QIANG;
import kr.co.evvitia.RISA;
import kr.co.evvitia.RYO;
import kr.co.evvitia.SAYAKA;
import kr.co.evvitia.SENA;
import kr.co.evvitia.SHOW;
import kr.co.evvitia.SUJIN;
import kr.co.evvitia.TAKERU;
import kr.co.evvitia.VIOLETA;
import kr.co.evvitia.YAFANG;
import kr.co.evvitia.YUMI;
import kr.co.evvitia.YURA;
import kr.co.evvitia.comm.IVTDefine;
import kr.co.evvitia.common.IVTUtilDefine;
import kr.co.evvitia.common.VTUtilLogger;
import kr.co.evvitia.common.VwCertificateException;
import kr.co.evvitia.common.VwException;
import kr.co.evvitia.license.CheckLicenseCertification;
import kr.co.evvitia.license.VTLicenseConfig;

/**
 * Selects no speaker up front: each public method takes the speaker ID on every call, so only the
 * ID passed to a given call decides which engine class handles it. This object keeps no record of
 * loaded speakers, so it never checks whether vtLOADTTS ran before a synthesis or settings call;
 * any such check is left to the engine class.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine {
	/**
	 * Tag passed to every setLog call in this class, so all of its log lines share one tag. They
	 * are mostly told apart by the method name at the start of the message text.
	 */
	private static final String Tag = "CVoiceText";

	/**********************************************************************************************
	 * Private Member
	 **********************************************************************************************/
	private VTUtilLogger Logger = new VTUtilLogger();

	/**********************************************************************************************
	 * Private Member
	 **********************************************************************************************/
	// Handler
	private Handler mHandler = null;
	/**
	 * Context used only for license configuration: it goes to VTLicenseConfig.loadVwConfig here,
	 * to startCertificationCheck in vtLicenseDownload, and to VTLicenseConfig.setLicensed in
	 * vtResetLicense. No synthesis method reads it.
	 */
	private Context mContext = null;

	/**********************************************************************************************
	 * Constructor
	 *
	 * 	@param	Context context
	 *	@param	Handler handler
	 **********************************************************************************************/
	public CVoiceText(Context context, Handler handler) {
		mHandler = handler;
		mContext = context;

		// Passes the field mContext rather than the parameter, so this call must stay after the
		// assignment above; moved earlier, it would receive null. vtIsLicenseExist later calls
		// VTLicenseConfig.getLicensed without loading the configuration again.
		VTLicenseConfig.loadVwConfig(mContext);
	}

	/**********************************************************************************************
	 *	Class Method
	 **********************************************************************************************/
	/**********************************************************************************************
	 * 	지정된 화자의 음성엔진 버전정보를 문자열로 반환한다.
	 * 	@param	int	speakerID	화자 ID
	 *
	 * 	@return	mVersion : 음성합성엔진의 버전, speakerID가 0 이하이거나 지원하지 않는 화자이면 null
	 **********************************************************************************************/
	public String vtGetVersion(int speakerID) {
		// Starts as null, so the rejection branch and the default case can both return it without
		// assigning it first.
		String mVersion = null;

		// Non-positive IDs are rejected before the switch, so no engine class is touched. For
		// example, vtGetVersion(0) and vtGetVersion(-5) each log with flag 2 and return null.
		if(speakerID <= 0){
			// The ID is passed as a separate varargs element after the text, so it is autoboxed
			// and handed to the logger unjoined.
			setLog(2, Tag, "vtGetVersion() : speakerID <= 0 : speakerID : ", speakerID);
			return mVersion;
		}

		try {
			// Each case calls GetVersion statically on the class bound to that ID and returns at
			// once. A switch matches by value, so the order of the cases carries no meaning. The
			// same ID-to-class table recurs in every later switch of this file, so adding a
			// speaker means adding a case to each of them.
			switch(speakerID){
				case 10:
					mVersion = YUMI.GetVersion();
					return mVersion;
				case 8:
					mVersion = SUJIN.GetVersion();
					return mVersion;
				case 309:
					mVersion = AKIRA.GetVersion();
					return mVersion;
				case 304:
					mVersion = SAYAKA.GetVersion();
					return mVersion;
				case 303:
					mVersion = HARUKA.GetVersion();
					return mVersion;
				case 301:
					mVersion = SHOW.GetVersion();
					return mVersion;
				case 306:
					mVersion = HIKARI.GetVersion();
					return mVersion;
				case 302:
					mVersion = MISAKI.GetVersion();
					return mVersion;
				case 308:
					mVersion = RISA.GetVersion();
					return mVersion;
				case 307:
					mVersion = TAKERU.GetVersion();
					return mVersion;
				case 305:
					mVersion = RYO.GetVersion();
					return mVersion;
				case 13:
					mVersion = CHORONG.GetVersion();
					return mVersion;
				case 14:
					mVersion = HYERYUN.GetVersion();
					return mVersion;
				case 15:
					mVersion = HYUNA.GetVersion();
					return mVersion;
				case 17:
					mVersion = JIMIN.GetVersion();
					return mVersion;
				case 3:
					mVersion = JUNWOO.GetVersion();
					return mVersion;
				case 11:
					mVersion = GYURI.GetVersion();
					return mVersion;
				case 12:
					mVersion = DAYOUNG.GetVersion();
					return mVersion;
				case 18:
					mVersion = JIHUN.GetVersion();
					return mVersion;
				case 19:
					mVersion = SENA.GetVersion();
					return mVersion;
				case 20:
					mVersion = YURA.GetVersion();
					return mVersion;
				case 21:
					mVersion = MARU.GetVersion();
					return mVersion;
				case 400:
					mVersion = VIOLETA.GetVersion();
					return mVersion;
				case 401:
					mVersion = FRANCISCO.GetVersion();
					return mVersion;
				case 402:
					mVersion = GLORIA.GetVersion();
					return mVersion;
				case 500:
					mVersion = BRIDGET.GetVersion();
					return mVersion;
				case 501:
					mVersion = HUGH.GetVersion();
					return mVersion;
				case 100:
					mVersion = KATE.GetVersion();
					return mVersion;
				case 101:
					mVersion = PAUL.GetVersion();
					return mVersion;
				case 103:
					mVersion = JULIE.GetVersion();
					return mVersion;
				case 104:
					mVersion = JAMES.GetVersion();
					return mVersion;
				case 105:
					mVersion = ASHLEY.GetVersion();
					return mVersion;
				case 106:
					mVersion = BETH.GetVersion();
					return mVersion;
				case 200:
					mVersion = LILY.GetVersion();
					return mVersion;
				case 202:
					mVersion = HUI.GetVersion();
					return mVersion;
				case 203:
					mVersion = LIANG.GetVersion();
					return mVersion;
				case 204:
					mVersion = HONG.GetVersion();
					return mVersion;
				case 205:
					mVersion = QIANG.GetVersion();
					return mVersion;
				case 600:
					mVersion = CHLOE.GetVersion();
					return mVersion;
				case 601:
					mVersion = LEO.GetVersion();
					return mVersion;
				case 700:
					mVersion = YAFANG.GetVersion();
					return mVersion;
				// Positive IDs that no case lists, such as 16 or 102, end up here and return null.
				// That is the same result a rejected ID gets, so the return value alone cannot
				// tell an unsupported speaker from a non-positive one.
				default:
					return mVersion;

			}
		} catch (Exception e) {
			// Any Exception from an engine call is rethrown wrapped in VwException. vtGetVersion
			// declares no throws clause, so VwException must be unchecked, and callers are not
			// forced to catch it. Errors such as NoClassDefFoundError are not Exceptions and pass
			// through unwrapped here, unlike in the two load methods.
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 	지정된 화자의 음성 데이터베이스 크기를 반환한다.
	 * 	@param	int		speakerID	화자 ID
	 *
	 * 	@return	dbsize : 음성 데이터베이스의 크기, speakerID가 0 이하이거나 지원하지 않는 화자이면 -1
	 **********************************************************************************************/
	public int vtGetDBSize(int speakerID) {
		// Starts at -1, which both the rejection branch and the default case return. Worked case:
		// vtGetDBSize(16) passes the positive check, matches no case and returns -1, exactly as
		// vtGetDBSize(-1) does after logging.
		int dbsize=-1;

		if(speakerID <= 0){
			// Only one message string follows the tag, so Java picks the String overload of setLog
			// here instead of the varargs one.
			setLog(2, Tag, "vtGetDBSize() : speakerID <= 0");
			return dbsize;
		}

		try {
			// Uses the same ID table as vtGetVersion; the only difference is that each case calls
			// GetDBSize, and the engine's value is returned unchanged.
			switch(speakerID){
				case 10:
					dbsize = YUMI.GetDBSize();
					return dbsize;
				case 8:
					dbsize = SUJIN.GetDBSize();
					return dbsize;
				case 309:
					dbsize = AKIRA.GetDBSize();
					return dbsize;
				case 304:
					dbsize = SAYAKA.GetDBSize();
					return dbsize;
				case 303:
					dbsize = HARUKA.GetDBSize();
					return dbsize;
				case 301:
					dbsize = SHOW.GetDBSize();
					return dbsize;
				case 306:
					dbsize = HIKARI.GetDBSize();
					return dbsize;
				case 302:
					dbsize = MISAKI.GetDBSize();
					return dbsize;
				case 308:
					dbsize = RISA.GetDBSize();
					return dbsize;
				case 307:
					dbsize = TAKERU.GetDBSize();
					return dbsize;
				case 305:
					dbsize = RYO.GetDBSize();
					return dbsize;
				case 13:
					dbsize = CHORONG.GetDBSize();
					return dbsize;
				case 14:
					dbsize = HYERYUN.GetDBSize();
					return dbsize;
				case 15:
					dbsize = HYUNA.GetDBSize();
					return dbsize;
				case 17:
					dbsize = JIMIN.GetDBSize();
					return dbsize;
				case 3:
					dbsize = JUNWOO.GetDBSize();
					return dbsize;
				case 11:
					dbsize = GYURI.GetDBSize();
					return dbsize;
				case 12:
					dbsize = DAYOUNG.GetDBSize();
					return dbsize;
				case 18:
					dbsize = JIHUN.GetDBSize();
					return dbsize;
				case 19:
					dbsize = SENA.GetDBSize();
					return dbsize;
				case 20:
					dbsize = YURA.GetDBSize();
					return dbsize;
				case 21:
					dbsize = MARU.GetDBSize();
					return dbsize;
				case 400:
					dbsize = VIOLETA.GetDBSize();
					return dbsize;
				case 401:
					dbsize = FRANCISCO.GetDBSize();
					return dbsize;
				case 402:
					dbsize = GLORIA.GetDBSize();
					return dbsize;
				case 500:
					dbsize = BRIDGET.GetDBSize();
					return dbsize;
				case 501:
					dbsize = HUGH.GetDBSize();
					return dbsize;
				case 100:
					dbsize = KATE.GetDBSize();
					return dbsize;
				case 101:
					dbsize = PAUL.GetDBSize();
					return dbsize;
				case 103:
					dbsize = JULIE.GetDBSize();
					return dbsize;
				case 104:
					dbsize = JAMES.GetDBSize();
					return dbsize;
				case 105:
					dbsize = ASHLEY.GetDBSize();
					return dbsize;
				case 106:
					dbsize = BETH.GetDBSize();
					return dbsize;
				case 200:
					dbsize = LILY.GetDBSize();
					return dbsize;
				case 202:
					dbsize = HUI.GetDBSize();
					return dbsize;
				case 203:
					dbsize = LIANG.GetDBSize();
					return dbsize;
				case 204:
					dbsize = HONG.GetDBSize();
					return dbsize;
				case 205:
					dbsize = QIANG.GetDBSize();
					return dbsize;
				case 600:
					dbsize = CHLOE.GetDBSize();
					return dbsize;
				case 601:
					dbsize = LEO.GetDBSize();
					return dbsize;
				case 700:
					dbsize = YAFANG.GetDBSize();
					return dbsize;
				default:
					return dbsize;

			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 	음성합성엔진을 초기화시킨다.
	 *
	 *	@param	String		dbPath		음성 데이터베이스가 위치한 디렉토리 경로
	 *	@param	int			speakerID	화자 ID
	 *	@param	byte[]		license		라이선스 데이터
	 *
	 * 	@return	엔진의 반환 값, speakerID가 0 이하이면 -7, 지원하지 않는 화자이면 11
	 **********************************************************************************************/
	public int vtLOADTTS(String dbPath, int speakerID, byte[] license) {
		// 11 is what an unsupported positive ID gets, because the default case returns rtn
		// unchanged. The non-positive branch returns the literal -7 instead and never reads rtn.
		int rtn = 11;

		// Logs the path and ID with flag 0 before any validation, so even a rejected call leaves a
		// record of what was asked.
		setLog(0, Tag, "vtLOADTTS() : DB Path : ", dbPath, ", speakerID : ",
                speakerID);
		// Worked cases: speakerID 0 returns -7 without consulting any engine; 16 reaches the
		// default case and returns 11; 10 returns whatever YUMI.LOADTTS reports.
		if(speakerID <= 0){
			setLog(2, Tag, "vtLOADTTS() : speakerID <= 0");
			return -7;
		}

		try {
			switch(speakerID){
				// dbPath and license reach the engine exactly as received. This class checks
				// neither for null nor for length, so the behaviour for a null path or an empty
				// license is decided by the engine class.
				case 10:
					rtn = YUMI.LOADTTS(dbPath, license);
					return rtn;
				case 8:
					rtn = SUJIN.LOADTTS(dbPath, license);
					return rtn;
				case 309:
					rtn = AKIRA.LOADTTS(dbPath, license);
					return rtn;
				case 304:
					rtn = SAYAKA.LOADTTS(dbPath, license);
					return rtn;
				case 303:
					rtn = HARUKA.LOADTTS(dbPath, license);
					return rtn;
				case 301:
					rtn = SHOW.LOADTTS(dbPath, license);
					return rtn;
				case 306:
					rtn = HIKARI.LOADTTS(dbPath, license);
					return rtn;
				case 302:
					rtn = MISAKI.LOADTTS(dbPath, license);
					return rtn;
				case 308:
					rtn = RISA.LOADTTS(dbPath, license);
					return rtn;
				case 307:
					rtn = TAKERU.LOADTTS(dbPath, license);
					return rtn;
				case 305:
					rtn = RYO.LOADTTS(dbPath, license);
					return rtn;
				case 13:
					rtn = CHORONG.LOADTTS(dbPath, license);
					return rtn;
				case 14:
					rtn = HYERYUN.LOADTTS(dbPath, license);
					return rtn;
				case 15:
					rtn = HYUNA.LOADTTS(dbPath, license);
					return rtn;
				case 17:
					rtn = JIMIN.LOADTTS(dbPath, license);
					return rtn;
				case 3:
					rtn = JUNWOO.LOADTTS(dbPath, license);
					return rtn;
				case 11:
					rtn = GYURI.LOADTTS(dbPath, license);
					return rtn;
				case 12:
					rtn = DAYOUNG.LOADTTS(dbPath, license);
					return rtn;
				case 18:
					rtn = JIHUN.LOADTTS(dbPath, license);
					return rtn;
				case 19:
					rtn = SENA.LOADTTS(dbPath, license);
					return rtn;
				case 20:
					rtn = YURA.LOADTTS(dbPath, license);
					return rtn;
				case 21:
					rtn = MARU.LOADTTS(dbPath, license);
					return rtn;
				case 400:
					rtn = VIOLETA.LOADTTS(dbPath, license);
					return rtn;
				case 401:
					rtn = FRANCISCO.LOADTTS(dbPath, license);
					return rtn;
				case 402:
					rtn = GLORIA.LOADTTS(dbPath, license);
					return rtn;
				case 500:
					rtn = BRIDGET.LOADTTS(dbPath, license);
					return rtn;
				case 501:
					rtn = HUGH.LOADTTS(dbPath, license);
					return rtn;
				case 100:
					rtn = KATE.LOADTTS(dbPath, license);
					return rtn;
				case 101:
					rtn = PAUL.LOADTTS(dbPath, license);
					return rtn;
				case 103:
					rtn = JULIE.LOADTTS(dbPath, license);
					return rtn;
				case 104:
					rtn = JAMES.LOADTTS(dbPath, license);
					return rtn;
				case 105:
					rtn = ASHLEY.LOADTTS(dbPath, license);
					return rtn;
				case 106:
					rtn = BETH.LOADTTS(dbPath, license);
					return rtn;
				case 200:
					rtn = LILY.LOADTTS(dbPath, license);
					return rtn;
				case 202:
					rtn = HUI.LOADTTS(dbPath, license);
					return rtn;
				case 203:
					rtn = LIANG.LOADTTS(dbPath, license);
					return rtn;
				case 204:
					rtn = HONG.LOADTTS(dbPath, license);
					return rtn;
				case 205:
					rtn = QIANG.LOADTTS(dbPath, license);
					return rtn;
				case 600:
					rtn = CHLOE.LOADTTS(dbPath, license);
					return rtn;
				case 601:
					rtn = LEO.LOADTTS(dbPath, license);
					return rtn;
				case 700:
					rtn = YAFANG.LOADTTS(dbPath, license);
					return rtn;
				default:
					return rtn;

			}
		} catch (Exception e) {
			throw new VwException(e);
		} catch (NoClassDefFoundError e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 	DB 경로에서 인증 라이선스를 읽어 음성합성엔진을 초기화시킨다.
	 *
	 *	@param	String		dbPath		음성 데이터베이스가 위치한 디렉토리 경로
	 *	@param	int			speakerID	화자 ID
	 *
	 * 	@return	엔진의 반환 값, speakerID가 0 이하이면 -7,
	 *			라이선스를 읽지 못했거나 지원하지 않는 화자이면 11
	 **********************************************************************************************/
	public int vtLOADTTSEXT(String dbPath, int speakerID) {
		// Shared by the certificate-read failure and the default case, both of which return 11.
		int rtn = 11;

		setLog(0, Tag, "vtLOADTTSEXT() : DB Path : ", dbPath, ", speakerID : ",
				speakerID);
		// The ID is validated before the certificate is read, so a non-positive ID returns -7
		// without touching dbPath. Several log lines in this method carry the text vtLOADTTS(), so
		// searching logs for that name also finds them.
		if(speakerID <= 0){
			setLog(2, Tag, "vtLOADTTS() : speakerID <= 0");
			return -7;
		}

		byte[] license;

		// Reads the license bytes from dbPath through CheckLicenseCertification. Only
		// VwCertificateException is caught; this try sits outside the one that wraps engine
		// failures, so any other exception from getCertLicense leaves the method unwrapped.
		try {
			license = CheckLicenseCertification.getCertLicense(dbPath);
		} catch (VwCertificateException e1) {
			setLog(2, Tag, "vtLOADTTS() : CheckLicenseCertification.getCertLicense()");
			setLog(2, Tag, "vtLOADTTS() : Error Code : ", e1.errorCode, ", Error Message : ", e1.errorMessage);
			return rtn;
		}
		// A null license is only logged here and is still passed to the engine below, which then
		// decides how to treat it.
		if(license == null) {
			setLog(2, Tag, "vtLOADTTS() : license == null");
		}
		else
		{
			// String concatenation turns the length into part of a single String argument, which
			// selects the non-varargs setLog overload.
			setLog(2, Tag, "vtLOADTTS() : Llicense length : " + license.length);
		}

		try {
			// Uses the same ID table as vtLOADTTS, but calls LOADTTSEXT with the license just read
			// from dbPath instead of one supplied by the caller.
			switch(speakerID){
				case 10:
					rtn = YUMI.LOADTTSEXT(dbPath, license);
					return rtn;
				case 8:
					rtn = SUJIN.LOADTTSEXT(dbPath, license);
					return rtn;
				case 309:
					rtn = AKIRA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 304:
					rtn = SAYAKA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 303:
					rtn = HARUKA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 301:
					rtn = SHOW.LOADTTSEXT(dbPath, license);
					return rtn;
				case 306:
					rtn = HIKARI.LOADTTSEXT(dbPath, license);
					return rtn;
				case 302:
					rtn = MISAKI.LOADTTSEXT(dbPath, license);
					return rtn;
				case 308:
					rtn = RISA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 307:
					rtn = TAKERU.LOADTTSEXT(dbPath, license);
					return rtn;
				case 305:
					rtn = RYO.LOADTTSEXT(dbPath, license);
					return rtn;
				case 13:
					rtn = CHORONG.LOADTTSEXT(dbPath, license);
					return rtn;
				case 14:
					rtn = HYERYUN.LOADTTSEXT(dbPath, license);
					return rtn;
				case 15:
					rtn = HYUNA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 17:
					rtn = JIMIN.LOADTTSEXT(dbPath, license);
					return rtn;
				case 3:
					rtn = JUNWOO.LOADTTSEXT(dbPath, license);
					return rtn;
				case 11:
					rtn = GYURI.LOADTTSEXT(dbPath, license);
					return rtn;
				case 12:
					rtn = DAYOUNG.LOADTTSEXT(dbPath, license);
					return rtn;
				case 18:
					rtn = JIHUN.LOADTTSEXT(dbPath, license);
					return rtn;
				case 19:
					rtn = SENA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 20:
					rtn = YURA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 21:
					rtn = MARU.LOADTTSEXT(dbPath, license);
					return rtn;
				case 400:
					rtn = VIOLETA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 401:
					rtn = FRANCISCO.LOADTTSEXT(dbPath, license);
					return rtn;
				case 402:
					rtn = GLORIA.LOADTTSEXT(dbPath, license);
					return rtn;
				case 500:
					rtn = BRIDGET.LOADTTSEXT(dbPath, license);
					return rtn;
				case 501:
					rtn = HUGH.LOADTTSEXT(dbPath, license);
					return rtn;
				case 100:
					rtn = KATE.LOADTTSEXT(dbPath, license);
					return rtn;
				case 101:
					rtn = PAUL.LOADTTSEXT(dbPath, license);
					return rtn;
				case 103:
					rtn = JULIE.LOADTTSEXT(dbPath, license);
					return rtn;
				case 104:
					rtn = JAMES.LOADTTSEXT(dbPath, license);
					return rtn;
				case 105:
					rtn = ASHLEY.LOADTTSEXT(dbPath, license);
					return rtn;
				case 106:
					rtn = BETH.LOADTTSEXT(dbPath, license);
					return rtn;
				case 200:
					rtn = LILY.LOADTTSEXT(dbPath, license);
					return rtn;
				case 202:
					rtn = HUI.LOADTTSEXT(dbPath, license);
					return rtn;
				case 203:
					rtn = LIANG.LOADTTSEXT(dbPath, license);
					return rtn;
				case 204:
					rtn = HONG.LOADTTSEXT(dbPath, license);
					return rtn;
				case 205:
					rtn = QIANG.LOADTTSEXT(dbPath, license);
					return rtn;
				case 600:
					rtn = CHLOE.LOADTTSEXT(dbPath, license);
					return rtn;
				case 601:
					rtn = LEO.LOADTTSEXT(dbPath, license);
					return rtn;
				case 700:
					rtn = YAFANG.LOADTTSEXT(dbPath, license);
					return rtn;
				default:
					return rtn;

			}
		} catch (Exception e) {
			throw new VwException(e);
		} catch (NoClassDefFoundError e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 	음성합성엔진을 종료시킨다.
	 *
	 *	@param	int			speakerID	화자 ID
	 *
	 * 	@return	none
	 **********************************************************************************************/
	public void vtUNLOADTTS(int speakerID) {
		// Unloading reports nothing back. Both a non-positive and an unsupported ID return
		// silently, and only the former is logged with flag 2, so a caller cannot learn from this
		// method whether anything was unloaded.
		setLog(0, Tag, "vtUNLOADTTS() : speakerID : ", speakerID);
		if(speakerID <= 0){
			setLog(2, Tag, "vtUNLOADTTS() : UNLOADTTS Fail : speakerID <= 0");
			return ;
		}

		try {
			// Calls UNLOADTTS statically on the chosen class. This object does not record which
			// speakers were loaded, so a request to unload one that was never loaded goes straight
			// to the engine class.
			switch(speakerID){
				case 10:
					YUMI.UNLOADTTS();
					return;
				case 8:
					SUJIN.UNLOADTTS();
					return ;
				case 309:
					AKIRA.UNLOADTTS();
					return;
				case 304:
					SAYAKA.UNLOADTTS();
					return;
				case 303:
					HARUKA.UNLOADTTS();
					return;
				case 301:
					SHOW.UNLOADTTS();
					return;
				case 306:
					HIKARI.UNLOADTTS();
					return;
				case 302:
					MISAKI.UNLOADTTS();
					return;
				case 308:
					RISA.UNLOADTTS();
					return;
				case 307:
					TAKERU.UNLOADTTS();
					return;
				case 305:
					RYO.UNLOADTTS();
					return;
				case 13:
					CHORONG.UNLOADTTS();
					return;
				case 14:
					HYERYUN.UNLOADTTS();
					return;
				case 15:
					HYUNA.UNLOADTTS();
					return;
				case 17:
					JIMIN.UNLOADTTS();
					return;
				case 3:
					JUNWOO.UNLOADTTS();
					return;
				case 11:
					GYURI.UNLOADTTS();
					return;
				case 12:
					DAYOUNG.UNLOADTTS();
					return;
				case 18:
					JIHUN.UNLOADTTS();
					return;
				case 19:
					SENA.UNLOADTTS();
					return;
				case 20:
					YURA.UNLOADTTS();
					return;
				case 21:
					MARU.UNLOADTTS();
					return;
				case 400:
					VIOLETA.UNLOADTTS();
					return;
				case 401:
					FRANCISCO.UNLOADTTS();
					return;
				case 402:
					GLORIA.UNLOADTTS();
					return;
				case 500:
					BRIDGET.UNLOADTTS();
					return;
				case 501:
					HUGH.UNLOADTTS();
					return;
				case 100:
					KATE.UNLOADTTS();
					return;
				case 101:
					PAUL.UNLOADTTS();
					return;
				case 103:
					JULIE.UNLOADTTS();
					return;
				case 104:
					JAMES.UNLOADTTS();
					return;
				case 105:
					ASHLEY.UNLOADTTS();
					return;
				case 106:
					BETH.UNLOADTTS();
					return;
				case 200:
					LILY.UNLOADTTS();
					return;
				case 202:
					HUI.UNLOADTTS();
					return;
				case 203:
					LIANG.UNLOADTTS();
					return;
				case 204:
					HONG.UNLOADTTS();
					return;
				case 205:
					QIANG.UNLOADTTS();
					return;
				case 600:
					CHLOE.UNLOADTTS();
					return;
				case 601:
					LEO.UNLOADTTS();
					return;
				case 700:
					YAFANG.UNLOADTTS();
					return;
				default:
					return;

			}
		} catch (Exception e) {
			// Unlike the load methods, this catch covers only Exception, so a NoClassDefFoundError
			// raised by an engine class reaches the caller unchanged.
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 사용자 사전을 음성합성엔진에 적재한다.
	 *
	 *	@param	int		speakerID	화자 ID
	 *	@param	int		dict_number	사전 번호
	 *	@param	String	filename	적재할 사용자 사전 파일 명
	 *
	 * 	@return	엔진의 반환 값, speakerID가 0 이하이거나 지원하지 않는 화자이면 -4
	 **********************************************************************************************/
	public int vtLOADUserDict(int speakerID, int dict_number ,String filename){
		// Preset to -4, which is returned for non-positive IDs and for IDs the switch does not
		// list; any other value comes from the engine.
		int rtn = -4;
		// Logs the dictionary index, ID and file name with flag 0 before validation, so a rejected
		// call still records which file was asked for.
		setLog(0, Tag, "vtLOADUserDict() : dictidx : ", dict_number, ", speakerID : ", speakerID,
				", filename : ", filename);
		if(speakerID <= 0){
			setLog(2, Tag, "vtLOADUserDict() : speakerID <= 0");
			return rtn;
		}

		try {
			// dict_number and filename pass to the engine unchanged, and this class checks neither
			// the number's range nor whether the file exists. Example: vtLOADUserDict(16, 0, name)
			// returns -4, while vtLOADUserDict(10, 0, name) returns YUMI.LOADUserDict(0, name).
			switch(speakerID){
				case 10:
					rtn = YUMI.LOADUserDict(dict_number, filename);
					return rtn;
				case 8:
					rtn = SUJIN.LOADUserDict(dict_number, filename);
					return rtn;
				case 309:
					rtn = AKIRA.LOADUserDict(dict_number, filename);
					return rtn;
				case 304:
					rtn = SAYAKA.LOADUserDict(dict_number, filename);
					return rtn;
				case 303:
					rtn = HARUKA.LOADUserDict(dict_number, filename);
					return rtn;
				case 301:
					rtn = SHOW.LOADUserDict(dict_number, filename);
					return rtn;
				case 306:
					rtn = HIKARI.LOADUserDict(dict_number, filename);
					return rtn;
				case 302:
					rtn = MISAKI.LOADUserDict(dict_number, filename);
					return rtn;
				case 308:
					rtn = RISA.LOADUserDict(dict_number, filename);
					return rtn;
				case 307:
					rtn = TAKERU.LOADUserDict(dict_number, filename);
					return rtn;
				case 305:
					rtn = RYO.LOADUserDict(dict_number, filename);
					return rtn;
				case 13:
					rtn = CHORONG.LOADUserDict(dict_number, filename);
					return rtn;
				case 14:
					rtn = HYERYUN.LOADUserDict(dict_number, filename);
					return rtn;
				case 15:
					rtn = HYUNA.LOADUserDict(dict_number, filename);
					return rtn;
				case 17:
					rtn = JIMIN.LOADUserDict(dict_number, filename);
					return rtn;
				case 3:
					rtn = JUNWOO.LOADUserDict(dict_number, filename);
					return rtn;
				case 11:
					rtn = GYURI.LOADUserDict(dict_number, filename);
					return rtn;
				case 12:
					rtn = DAYOUNG.LOADUserDict(dict_number, filename);
					return rtn;
				case 18:
					rtn = JIHUN.LOADUserDict(dict_number, filename);
					return rtn;
				case 19:
					rtn = SENA.LOADUserDict(dict_number, filename);
					return rtn;
				case 20:
					rtn = YURA.LOADUserDict(dict_number, filename);
					return rtn;
				case 21:
					rtn = MARU.LOADUserDict(dict_number, filename);
					return rtn;
				case 400:
					rtn = VIOLETA.LOADUserDict(dict_number, filename);
					return rtn;
				case 401:
					rtn = FRANCISCO.LOADUserDict(dict_number, filename);
					return rtn;
				case 402:
					rtn = GLORIA.LOADUserDict(dict_number, filename);
					return rtn;
				case 500:
					rtn = BRIDGET.LOADUserDict(dict_number, filename);
					return rtn;
				case 501:
					rtn = HUGH.LOADUserDict(dict_number, filename);
					return rtn;
				case 100:
					rtn = KATE.LOADUserDict(dict_number, filename);
					return rtn;
				case 101:
					rtn = PAUL.LOADUserDict(dict_number, filename);
					return rtn;
				case 103:
					rtn = JULIE.LOADUserDict(dict_number, filename);
					return rtn;
				case 104:
					rtn = JAMES.LOADUserDict(dict_number, filename);
					return rtn;
				case 105:
					rtn = ASHLEY.LOADUserDict(dict_number, filename);
					return rtn;
				case 106:
					rtn = BETH.LOADUserDict(dict_number, filename);
					return rtn;
				case 200:
					rtn = LILY.LOADUserDict(dict_number, filename);
					return rtn;
				case 202:
					rtn = HUI.LOADUserDict(dict_number, filename);
					return rtn;
				case 203:
					rtn = LIANG.LOADUserDict(dict_number, filename);
					return rtn;
				case 204:
					rtn = HONG.LOADUserDict(dict_number, filename);
					return rtn;
				case 205:
					rtn = QIANG.LOADUserDict(dict_number, filename);
					return rtn;
				case 600:
					rtn = CHLOE.LOADUserDict(dict_number, filename);
					return rtn;
				case 601:
					rtn = LEO.LOADUserDict(dict_number, filename);
					return rtn;
				case 700:
					rtn = YAFANG.LOADUserDict(dict_number, filename);
					return rtn;
				default:
					return rtn;

			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 사용자 사전을 언로드시킨다.
	 *
	 *	@param	int		speakerID	화자 ID
	 *	@param	int		dict_number	사전 번호
	 *
	 * 	@return	엔진의 반환 값, speakerID가 0 이하이거나 지원하지 않는 화자이면 -3
	 **********************************************************************************************/
	public int vtUNLOADUserDict(int speakerID, int dict_number){
		// Preset to -3, the result for rejected and unlisted IDs. It differs from vtLOADUserDict's
		// -4, so a caller comparing against a sentinel must use the one that belongs to the method
		// it called.
		int rtn = -3;
		setLog(0, Tag, "vtUNLOADUserDict() : dictidx : ", dict_number, ", speakerID : ", speakerID);
		if(speakerID <= 0){
			setLog(2, Tag, "vtUNLOADUserDict() : speakerID <= 0");
			return rtn;
		}

		try {
			// Only the dictionary number reaches the engine; unloading needs no file name, so the
			// number must match the one used when the dictionary was loaded through
			// vtLOADUserDict.
			switch(speakerID){
				case 10:
					rtn = YUMI.UNLOADUserDict(dict_number);
					return rtn;
				case 8:
					rtn = SUJIN.UNLOADUserDict(dict_number);
					return rtn;
				case 309:
					rtn = AKIRA.UNLOADUserDict(dict_number);
					return rtn;
				case 304:
					rtn = SAYAKA.UNLOADUserDict(dict_number);
					return rtn;
				case 303:
					rtn = HARUKA.UNLOADUserDict(dict_number);
					return rtn;
				case 301:
					rtn = SHOW.UNLOADUserDict(dict_number);
					return rtn;
				case 306:
					rtn = HIKARI.UNLOADUserDict(dict_number);
					return rtn;
				case 302:
					rtn = MISAKI.UNLOADUserDict(dict_number);
					return rtn;
				case 308:
					rtn = RISA.UNLOADUserDict(dict_number);
					return rtn;
				case 307:
					rtn = TAKERU.UNLOADUserDict(dict_number);
					return rtn;
				case 305:
					rtn = RYO.UNLOADUserDict(dict_number);
					return rtn;
				case 13:
					rtn = CHORONG.UNLOADUserDict(dict_number);
					return rtn;
				case 14:
					rtn = HYERYUN.UNLOADUserDict(dict_number);
					return rtn;
				case 15:
					rtn = HYUNA.UNLOADUserDict(dict_number);
					return rtn;
				case 17:
					rtn = JIMIN.UNLOADUserDict(dict_number);
					return rtn;
				case 3:
					rtn = JUNWOO.UNLOADUserDict(dict_number);
					return rtn;
				case 11:
					rtn = GYURI.UNLOADUserDict(dict_number);
					return rtn;
				case 12:
					rtn = DAYOUNG.UNLOADUserDict(dict_number);
					return rtn;
				case 18:
					rtn = JIHUN.UNLOADUserDict(dict_number);
					return rtn;
				case 19:
					rtn = SENA.UNLOADUserDict(dict_number);
					return rtn;
				case 20:
					rtn = YURA.UNLOADUserDict(dict_number);
					return rtn;
				case 21:
					rtn = MARU.UNLOADUserDict(dict_number);
					return rtn;
				case 400:
					rtn = VIOLETA.UNLOADUserDict(dict_number);
					return rtn;
				case 401:
					rtn = FRANCISCO.UNLOADUserDict(dict_number);
					return rtn;
				case 402:
					rtn = GLORIA.UNLOADUserDict(dict_number);
					return rtn;
				case 500:
					rtn = BRIDGET.UNLOADUserDict(dict_number);
					return rtn;
				case 501:
					rtn = HUGH.UNLOADUserDict(dict_number);
					return rtn;
				case 100:
					rtn = KATE.UNLOADUserDict(dict_number);
					return rtn;
				case 101:
					rtn = PAUL.UNLOADUserDict(dict_number);
					return rtn;
				case 103:
					rtn = JULIE.UNLOADUserDict(dict_number);
					return rtn;
				case 104:
					rtn = JAMES.UNLOADUserDict(dict_number);
					return rtn;
				case 105:
					rtn = ASHLEY.UNLOADUserDict(dict_number);
					return rtn;
				case 106:
					rtn = BETH.UNLOADUserDict(dict_number);
					return rtn;
				case 200:
					rtn = LILY.UNLOADUserDict(dict_number);
					return rtn;
				case 202:
					rtn = HUI.UNLOADUserDict(dict_number);
					return rtn;
				case 203:
					rtn = LIANG.UNLOADUserDict(dict_number);
					return rtn;
				case 204:
					rtn = HONG.UNLOADUserDict(dict_number);
					return rtn;
				case 205:
					rtn = QIANG.UNLOADUserDict(dict_number);
					return rtn;
				case 600:
					rtn = CHLOE.UNLOADUserDict(dict_number);
					return rtn;
				case 601:
					rtn = LEO.UNLOADUserDict(dict_number);
					return rtn;
				case 700:
					rtn = YAFANG.UNLOADUserDict(dict_number);
					return rtn;
				default:
					return rtn;

			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * Text를 음성 파일로 변환한다.
	 *
	 *	@param	int			speakerID		화자 ID
	 *	@param	int			audio_format	오디오 형식
	 *	@param	String		tts_string		합성할 문자열
	 *	@param	String		outFileName		음성 파일 경로명
	 *	@param	int			pitch
	 *	@param	int			speed
	 *	@param	int			volume
	 *	@param	int			pause
	 *	@param	int			dict_granularity	사전 번호
	 *
	 * 	@return	엔진의 반환 값, speakerID가 0 이하이거나 지원하지 않는 화자이면 -7
	 **********************************************************************************************/
	public int vtTextToFile(int speakerID, int audio_format, String tts_string,
							String outFileName, int pitch, int speed, int volume,
							int pause, int dict_granularity) {
		// The rejection branch and the default case both return rtn unchanged, so -7 is the result
		// for a non-positive ID and for an unlisted one alike.
		int rtn = -7;
		int textLength;
		// The length is computed only for the log line. A null text is logged as length 0 but
		// still passed to the engine as null.
		if(tts_string == null)
			textLength = 0;
		else
			textLength = tts_string.length();

		// Every argument except the text itself is logged; the text appears only as its length,
		// which keeps long input out of the log.
		setLog(0, Tag, "vtTextToFile() : Audio Format : ", audio_format, ", speakerID : ",
                speakerID,
                ", fileName : ", outFileName,
                ", pitch : ", pitch, ", speed : ",
                speed, ", volume : ", volume,
                ", pause : ", pause,
                ", dictidx : ", dict_granularity,
                ", text size : ", textLength);

		if(speakerID <= 0){
			setLog(2, Tag, "vtTextToFile() : speakerID <= 0");
			return rtn;
		}

		try {
			// Each case forwards the caller's nine arguments in order to TextToFileEXT and appends
			// -1 as a final argument, which callers of this method cannot set.
			switch(speakerID){
				case 10:
					rtn = YUMI.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 8:
					rtn = SUJIN.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 309:
					rtn = AKIRA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 304:
					rtn = SAYAKA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 303:
					rtn = HARUKA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 301:
					rtn = SHOW.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 306:
					rtn = HIKARI.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 302:
					rtn = MISAKI.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 308:
					rtn = RISA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 307:
					rtn = TAKERU.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 305:
					rtn = RYO.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 13:
					rtn = CHORONG.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 14:
					rtn = HYERYUN.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 15:
					rtn = HYUNA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 17:
					rtn = JIMIN.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 3:
					rtn = JUNWOO.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 11:
					rtn = GYURI.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 12:
					rtn = DAYOUNG.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 18:
					rtn = JIHUN.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 19:
					rtn = SENA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 20:
					rtn = YURA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 21:
					rtn = MARU.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 400:
					rtn = VIOLETA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 401:
					rtn = FRANCISCO.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 402:
					rtn = GLORIA.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 500:
					rtn = BRIDGET.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 501:
					rtn = HUGH.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 100:
					rtn = KATE.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 101:
					rtn = PAUL.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 103:
					rtn = JULIE.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 104:
					rtn = JAMES.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 105:
					rtn = ASHLEY.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 106:
					rtn = BETH.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 200:
					rtn = LILY.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 202:
					rtn = HUI.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 203:
					rtn = LIANG.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 204:
					rtn = HONG.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 205:
					rtn = QIANG.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 600:
					rtn = CHLOE.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 601:
					rtn = LEO.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				case 700:
					rtn = YAFANG.TextToFileEXT(audio_format, tts_string, outFileName, pitch, speed,
							volume, pause, dict_granularity, -1);
					return rtn;
				default:
					return rtn;

			}
		} catch (Exception e) {
			// Engine failures during file synthesis surface as VwException; no partial result is
			// returned in that case.
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * Text를 Byte Array로 변환한다.
	 *
	 *	@param	int			speakerID		화자 ID
	 *	@param	int			audio_format	오디오 형식
	 *	@param	String		tts_string		합성할 문자열
	 *	@param	int			buf_length		프레임 플래그
	 *	@param	int			pitch
	 *	@param	int			speed
	 *	@param	int			volume
	 *	@param	int			pause
	 *	@param	int			dict_granularity	사전 번호
	 *
	 * 	@return	합성된 음성 데이터, speakerID가 0 이하이거나 지원하지 않는 화자이면 null
	 **********************************************************************************************/
	public byte[] vtTextToBuffer(int speakerID, int audio_format, String tts_string,
								 int buf_length, int pitch, int speed, int volume,
								 int pause, int dict_granularity) {
		// Stays null for rejected and unlisted IDs and whenever the engine itself returns null.
		// The engine's status for the call is only logged below, not returned, so a caller who
		// needs it must call vtTextToBufferRTN with the same ID afterwards.
		byte[] ttsPCM=null;
		int textLength;
		// As in vtTextToFile, the length is used only for logging, and a null text still reaches
		// the engine as null.
		if(tts_string == null)
			textLength = 0;
		else
			textLength = tts_string.length();

		setLog(0, Tag, "vtTextToBuffer() : Audio Format : ", audio_format, ", speakerID : ",
                speakerID, ", pitch : ", pitch, ", speed : ",
                speed, ", volume : ", volume, ", pause : ", pause,
                ", dictidx : ", dict_granularity, ", text size : ", textLength);

		if(speakerID <= 0){
			setLog(2, Tag, "vtTextToBuffer() : speakerID <= 0");
			return ttsPCM;
		}

		try {
			// Unlike the other switches in this file, these cases break instead of returning.
			// Every path through the switch, the default included, therefore reaches the logging
			// below before the buffer is returned.
			switch(speakerID){
				// The arguments reach TextToBufferEXT in the caller's order, with -1 appended as
				// the last argument, as in vtTextToFile.
				case 10:
					ttsPCM = YUMI.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 8:
					ttsPCM = SUJIN.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 309:
					ttsPCM = AKIRA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 304:
					ttsPCM = SAYAKA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 303:
					ttsPCM = HARUKA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 301:
					ttsPCM = SHOW.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 306:
					ttsPCM = HIKARI.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 302:
					ttsPCM = MISAKI.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 308:
					ttsPCM = RISA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 307:
					ttsPCM = TAKERU.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 305:
					ttsPCM = RYO.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 13:
					ttsPCM = CHORONG.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 14:
					ttsPCM = HYERYUN.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 15:
					ttsPCM = HYUNA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 17:
					ttsPCM = JIMIN.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 3:
					ttsPCM = JUNWOO.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 11:
					ttsPCM = GYURI.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 12:
					ttsPCM = DAYOUNG.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 18:
					ttsPCM = JIHUN.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 19:
					ttsPCM = SENA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 20:
					ttsPCM = YURA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 21:
					ttsPCM = MARU.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 400:
					ttsPCM = VIOLETA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 401:
					ttsPCM = FRANCISCO.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 402:
					ttsPCM = GLORIA.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 500:
					ttsPCM = BRIDGET.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 501:
					ttsPCM = HUGH.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 100:
					ttsPCM = KATE.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 101:
					ttsPCM = PAUL.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 103:
					ttsPCM = JULIE.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 104:
					ttsPCM = JAMES.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 105:
					ttsPCM = ASHLEY.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 106:
					ttsPCM = BETH.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 200:
					ttsPCM = LILY.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 202:
					ttsPCM = HUI.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 203:
					ttsPCM = LIANG.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 204:
					ttsPCM = HONG.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 205:
					ttsPCM = QIANG.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 600:
					ttsPCM = CHLOE.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 601:
					ttsPCM = LEO.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				case 700:
					ttsPCM = YAFANG.TextToBufferEXT(audio_format, tts_string, buf_length, pitch, speed,
							volume, pause, dict_granularity, -1);
					break;
				default:
					break;
			}
			// Logs either the byte count of the result or that it is null, alongside buf_length,
			// so each log line can be matched to the call that produced it.
			if(ttsPCM == null)
				setLog(0, Tag, "vtTextToBuffer() : Frame Flag : ", buf_length, " : TTS PCM is Null") ;
			else
				setLog(0, Tag, "vtTextToBuffer() : Frame Flag : ", buf_length, " : TTS PCM Size : ", ttsPCM.length);

			// Calls vtTextToBufferRTN with the same ID purely for logging; this second engine
			// query runs after the conversion, and its value is logged but never returned. For an
			// unlisted ID such as 16, this logs -1.
			setLog(0, Tag, "vtTextToBuffer() : Return Value : ", vtTextToBufferRTN(speakerID));
		}
		catch (Exception e) {
			// This catch covers both the synthesis call and the logging after it.
			// vtTextToBufferRTN already wraps its own failures in VwException, which is itself an
			// Exception, so such a failure is wrapped a second time here.
			throw new VwException(e);
		}

		// Returned after the try, so the size and status logging has already run. On every normal
		// path the caller gets exactly what the engine produced, or null.
		return ttsPCM;
	}

	/**********************************************************************************************
	 * vtTextToBuffer() 함수에 대한 RTN값을 얻는다.
	 *
	 * 	@return	vtTextToBuffer 함수에 대한 RTN값, 지원하지 않는 화자이면 -1, speakerID가 0 이하이면 -9
	 **********************************************************************************************/
	public int vtTextToBufferRTN(int speakerID){
		// Initialized to -9 and set to -9 again on rejection, so every non-positive ID yields -9.
		// Worked cases: vtTextToBufferRTN(0) gives -9 and vtTextToBufferRTN(16) gives -1. This is
		// the only switch in the file whose default case changes the preset value.
		int rtn = -9;
		if(speakerID <= 0){
			setLog(2, Tag, "vtTextToBufferRTN() : speakerID <= 0 : speakerID : ", speakerID);
			rtn = -9;
			return rtn;
		}

		try {
			// The engine method takes no arguments, so its value can only reflect what the engine
			// class keeps internally. vtTextToBuffer calls this method right after synthesis for
			// its own log line.
			switch(speakerID){
				case 10:
					rtn = YUMI.TextToBufferRTN();
					return rtn;
				case 8:
					rtn = SUJIN.TextToBufferRTN();
					return rtn;
				case 309:
					rtn = AKIRA.TextToBufferRTN();
					return rtn;
				case 304:
					rtn = SAYAKA.TextToBufferRTN();
					return rtn;
				case 303:
					rtn = HARUKA.TextToBufferRTN();
					return rtn;
				case 301:
					rtn = SHOW.TextToBufferRTN();
					return rtn;
				case 306:
					rtn = HIKARI.TextToBufferRTN();
					return rtn;
				case 302:
					rtn = MISAKI.TextToBufferRTN();
					return rtn;
				case 308:
					rtn = RISA.TextToBufferRTN();
					return rtn;
				case 307:
					rtn = TAKERU.TextToBufferRTN();
					return rtn;
				case 305:
					rtn = RYO.TextToBufferRTN();
					return rtn;
				case 13:
					rtn = CHORONG.TextToBufferRTN();
					return rtn;
				case 14:
					rtn = HYERYUN.TextToBufferRTN();
					return rtn;
				case 15:
					rtn = HYUNA.TextToBufferRTN();
					return rtn;
				case 17:
					rtn = JIMIN.TextToBufferRTN();
					return rtn;
				case 3:
					rtn = JUNWOO.TextToBufferRTN();
					return rtn;
				case 11:
					rtn = GYURI.TextToBufferRTN();
					return rtn;
				case 12:
					rtn = DAYOUNG.TextToBufferRTN();
					return rtn;
				case 18:
					rtn = JIHUN.TextToBufferRTN();
					return rtn;
				case 19:
					rtn = SENA.TextToBufferRTN();
					return rtn;
				case 20:
					rtn = YURA.TextToBufferRTN();
					return rtn;
				case 21:
					rtn = MARU.TextToBufferRTN();
					return rtn;
				case 400:
					rtn = VIOLETA.TextToBufferRTN();
					return rtn;
				case 401:
					rtn = FRANCISCO.TextToBufferRTN();
					return rtn;
				case 402:
					rtn = GLORIA.TextToBufferRTN();
					return rtn;
				case 500:
					rtn = BRIDGET.TextToBufferRTN();
					return rtn;
				case 501:
					rtn = HUGH.TextToBufferRTN();
					return rtn;
				case 100:
					rtn = KATE.TextToBufferRTN();
					return rtn;
				case 101:
					rtn = PAUL.TextToBufferRTN();
					return rtn;
				case 103:
					rtn = JULIE.TextToBufferRTN();
					return rtn;
				case 104:
					rtn = JAMES.TextToBufferRTN();
					return rtn;
				case 105:
					rtn = ASHLEY.TextToBufferRTN();
					return rtn;
				case 106:
					rtn = BETH.TextToBufferRTN();
					return rtn;
				case 200:
					rtn = LILY.TextToBufferRTN();
					return rtn;
				case 202:
					rtn = HUI.TextToBufferRTN();
					return rtn;
				case 203:
					rtn = LIANG.TextToBufferRTN();
					return rtn;
				case 204:
					rtn = HONG.TextToBufferRTN();
					return rtn;
				case 205:
					rtn = QIANG.TextToBufferRTN();
					return rtn;
				case 600:
					rtn = CHLOE.TextToBufferRTN();
					return rtn;
				case 601:
					rtn = LEO.TextToBufferRTN();
					return rtn;
				case 700:
					rtn = YAFANG.TextToBufferRTN();
					return rtn;
				default:
					rtn = -1;
					return rtn;
			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 괄호문의 문자 제한 숫자를 설정한다.
	 *
	 *	@param	int		speakerID	화자 ID
	 *	@param	Nbyte	문자 제한 숫자
	 *
	 * 	@return	none
	 **********************************************************************************************/
	public void vtSetParenthesisCharNumber(int speakerID, int Nbyte){
		// Logs the limit and the ID with flag 0. Nothing is returned, so a caller cannot learn
		// from this method whether the limit was applied.
		setLog(0, Tag, "vtSetParenthesisCharNumber() : nByte : ", Nbyte, ", speakerID : ",
				speakerID);

		if(speakerID <= 0){
			setLog(2, Tag, "vtSetParenthesisCharNumber() : speakerID <= 0");
			return ;
		}

		try {
			// Nbyte passes to the engine without any range check here. The call is static on the
			// engine class, so whatever the engine stores for it is not kept by this object.
			switch(speakerID){
				case 10:
					YUMI.SetParenthesisCharNumber(Nbyte);
					return ;
				case 8:
					SUJIN.SetParenthesisCharNumber(Nbyte);
					return ;
				case 309:
					AKIRA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 304:
					SAYAKA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 303:
					HARUKA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 301:
					SHOW.SetParenthesisCharNumber(Nbyte);
					return ;
				case 306:
					HIKARI.SetParenthesisCharNumber(Nbyte);
					return ;
				case 302:
					MISAKI.SetParenthesisCharNumber(Nbyte);
					return ;
				case 308:
					RISA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 307:
					TAKERU.SetParenthesisCharNumber(Nbyte);
					return ;
				case 305:
					RYO.SetParenthesisCharNumber(Nbyte);
					return ;
				case 13:
					CHORONG.SetParenthesisCharNumber(Nbyte);
					return ;
				case 14:
					HYERYUN.SetParenthesisCharNumber(Nbyte);
					return ;
				case 15:
					HYUNA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 17:
					JIMIN.SetParenthesisCharNumber(Nbyte);
					return ;
				case 3:
					JUNWOO.SetParenthesisCharNumber(Nbyte);
					return ;
				case 11:
					GYURI.SetParenthesisCharNumber(Nbyte);
					return ;
				case 12:
					DAYOUNG.SetParenthesisCharNumber(Nbyte);
					return ;
				case 18:
					JIHUN.SetParenthesisCharNumber(Nbyte);
					return ;
				case 19:
					SENA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 20:
					YURA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 21:
					MARU.SetParenthesisCharNumber(Nbyte);
					return ;
				case 400:
					VIOLETA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 401:
					FRANCISCO.SetParenthesisCharNumber(Nbyte);
					return ;
				case 402:
					GLORIA.SetParenthesisCharNumber(Nbyte);
					return ;
				case 500:
					BRIDGET.SetParenthesisCharNumber(Nbyte);
					return ;
				case 501:
					HUGH.SetParenthesisCharNumber(Nbyte);
					return ;
				case 100:
					KATE.SetParenthesisCharNumber(Nbyte);
					return ;
				case 101:
					PAUL.SetParenthesisCharNumber(Nbyte);
					return ;
				case 103:
					JULIE.SetParenthesisCharNumber(Nbyte);
					return ;
				case 104:
					JAMES.SetParenthesisCharNumber(Nbyte);
					return ;
				case 105:
					ASHLEY.SetParenthesisCharNumber(Nbyte);
					return ;
				case 106:
					BETH.SetParenthesisCharNumber(Nbyte);
					return ;
				case 200:
					LILY.SetParenthesisCharNumber(Nbyte);
					return ;
				case 202:
					HUI.SetParenthesisCharNumber(Nbyte);
					return ;
				case 203:
					LIANG.SetParenthesisCharNumber(Nbyte);
					return ;
				case 204:
					HONG.SetParenthesisCharNumber(Nbyte);
					return ;
				case 205:
					QIANG.SetParenthesisCharNumber(Nbyte);
					return ;
				case 600:
					CHLOE.SetParenthesisCharNumber(Nbyte);
					return ;
				case 601:
					LEO.SetParenthesisCharNumber(Nbyte);
					return ;
				case 700:
					YAFANG.SetParenthesisCharNumber(Nbyte);
					return ;
				default:
					return ;

			}
		} catch (Exception e) {
			// As in the other setters, an engine failure is the only outcome a caller can observe,
			// because the method has no return value.
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * Pitch, Speed, Volume, Pause 값을 설정한다.
	 *
	 *	@param	int		speakerID	화자 ID
	 *	@param	Pitch
	 *	@param	Speed
	 *	@param	Volume
	 *	@param	Pause
	 *
	 * 	@return	none
	 **********************************************************************************************/
	public void vtSetPitchSpeedVolumePause(int speakerID, int pitch, int speed, int volume, int pause){
		// Logs all four values with flag 0 before validation, so rejected calls still show what
		// was requested.
		setLog(0, Tag, "vtSetPitchSpeedVolumePause() : speakerID : ", speakerID,
                ", pitch : ", pitch,
                ", speed : ", speed, ", volume : ", volume,
                ", pause : ", pause);

		if(speakerID <= 0){
			setLog(2, Tag, "vtSetPitchSpeedVolumePause() : speakerID <= 0");
			return ;
		}

		try {
			// Passes the four values to the chosen engine class. This class does not store them
			// for later calls; vtTextToFile and vtTextToBuffer each take their own pitch, speed,
			// volume and pause arguments every time.
			switch(speakerID){
				case 10:
					YUMI.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 8:
					SUJIN.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 309:
					AKIRA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 304:
					SAYAKA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 303:
					HARUKA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 301:
					SHOW.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 306:
					HIKARI.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 302:
					MISAKI.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 308:
					RISA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 307:
					TAKERU.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 305:
					RYO.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 13:
					CHORONG.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 14:
					HYERYUN.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 15:
					HYUNA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 17:
					JIMIN.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 3:
					JUNWOO.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 11:
					GYURI.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 12:
					DAYOUNG.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 18:
					JIHUN.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 19:
					SENA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 20:
					YURA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 21:
					MARU.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 400:
					VIOLETA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 401:
					FRANCISCO.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 402:
					GLORIA.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 500:
					BRIDGET.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 501:
					HUGH.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 100:
					KATE.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 101:
					PAUL.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 103:
					JULIE.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 104:
					JAMES.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 105:
					ASHLEY.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 106:
					BETH.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 200:
					LILY.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 202:
					HUI.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 203:
					LIANG.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 204:
					HONG.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 205:
					QIANG.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 600:
					CHLOE.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 601:
					LEO.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				case 700:
					YAFANG.SetPitchSpeedVolumePause(pitch, speed, volume, pause);
					return ;
				default:
					return ;

			}
		} catch (Exception e) {
			// Failures from SetPitchSpeedVolumePause are wrapped like those of every other engine
			// call; non-positive and unsupported IDs return without any error.
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 쉼표[, ] 의 휴지기간을 변경한다.
	 *	@param	int		speakerID	화자 ID
	 *	@param	comma	휴지기간
	 *
	 * 	@return	none
	 **********************************************************************************************/
	public void vtSetCommaPause(int speakerID, int comma){
		// Logs the comma value under the label pause, with flag 0 and before validation.
		setLog(0, Tag, "vtSetCommaPause() : speakerID : ", speakerID, ", pause : ", comma);

		if(speakerID <= 0){
			setLog(2, Tag, "vtSetCommaPause() : speakerID <= 0");
			return ;
		}

		try {
			// Forwards comma unchanged, so negative or out-of-range values are left to the engine.
			// A non-positive or unsupported ID returns with no effect and no error.
			switch(speakerID){
				case 10:
					YUMI.SetCommaPause(comma);
					return ;
				case 8:
					SUJIN.SetCommaPause(comma);
					return ;
				case 309:
					AKIRA.SetCommaPause(comma);
					return ;
				case 304:
					SAYAKA.SetCommaPause(comma);
					return ;
				case 303:
					HARUKA.SetCommaPause(comma);
					return ;
				case 301:
					SHOW.SetCommaPause(comma);
					return ;
				case 306:
					HIKARI.SetCommaPause(comma);
					return ;
				case 302:
					MISAKI.SetCommaPause(comma);
					return ;
				case 308:
					RISA.SetCommaPause(comma);
					return ;
				case 307:
					TAKERU.SetCommaPause(comma);
					return ;
				case 305:
					RYO.SetCommaPause(comma);
					return ;
				case 13:
					CHORONG.SetCommaPause(comma);
					return ;
				case 14:
					HYERYUN.SetCommaPause(comma);
					return ;
				case 15:
					HYUNA.SetCommaPause(comma);
					return ;
				case 17:
					JIMIN.SetCommaPause(comma);
					return ;
				case 3:
					JUNWOO.SetCommaPause(comma);
					return ;
				case 11:
					GYURI.SetCommaPause(comma);
					return ;
				case 12:
					DAYOUNG.SetCommaPause(comma);
					return ;
				case 18:
					JIHUN.SetCommaPause(comma);
					return ;
				case 19:
					SENA.SetCommaPause(comma);
					return ;
				case 20:
					YURA.SetCommaPause(comma);
					return ;
				case 21:
					MARU.SetCommaPause(comma);
					return ;
				case 400:
					VIOLETA.SetCommaPause(comma);
					return ;
				case 401:
					FRANCISCO.SetCommaPause(comma);
					return ;
				case 402:
					GLORIA.SetCommaPause(comma);
					return ;
				case 500:
					BRIDGET.SetCommaPause(comma);
					return ;
				case 501:
					HUGH.SetCommaPause(comma);
					return ;
				case 100:
					KATE.SetCommaPause(comma);
					return ;
				case 101:
					PAUL.SetCommaPause(comma);
					return ;
				case 103:
					JULIE.SetCommaPause(comma);
					return ;
				case 104:
					JAMES.SetCommaPause(comma);
					return ;
				case 105:
					ASHLEY.SetCommaPause(comma);
					return ;
				case 106:
					BETH.SetCommaPause(comma);
					return ;
				case 200:
					LILY.SetCommaPause(comma);
					return ;
				case 202:
					HUI.SetCommaPause(comma);
					return ;
				case 203:
					LIANG.SetCommaPause(comma);
					return ;
				case 204:
					HONG.SetCommaPause(comma);
					return ;
				case 205:
					QIANG.SetCommaPause(comma);
					return ;
				case 600:
					CHLOE.SetCommaPause(comma);
					return ;
				case 601:
					LEO.SetCommaPause(comma);
					return ;
				case 700:
					YAFANG.SetCommaPause(comma);
					return ;
				default:
					return ;

			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * TTS의 정보를 문자열로 가져온다.
	 *
	 *	@param	int		speakerID	화자 ID
	 *	@param	req_info	정보를 요청하는 값 (0 ~ 26)
	 *
	 * 	@return	요청한 정보, speakerID가 0 이하이거나 요청 값이 범위를 벗어나면 null
	 **********************************************************************************************/
	public String vtGetTTSInfo(int speakerID, int req_info){
		// Null is the result for a rejected ID, an out-of-range request and an unlisted speaker
		// alike.
		String tms = null;

		setLog(0, Tag, "vtGetTTSInfo() : speakerID : ", speakerID, ", request : ", req_info);

		if(speakerID <= 0){
			setLog(2, Tag, "vtGetTTSInfo() : speakerID <= 0");
			return tms;
		}

		// Request values are checked against 0 to 26 inclusive before any engine call: 27 or -1
		// return null after a flag-2 log, while 26 is passed through. The ID check runs first, so
		// vtGetTTSInfo(0, 99) is logged as a bad speaker, not as a bad request.
		if(req_info < 0 || req_info > 26){
			setLog(2, Tag, "vtGetTTSInfo() : VT_INFO_ERROR_INVALID_REQUEST");
			return tms;
		}
		try {
			// Which information each request number returns is decided by the engine's GetTTSInfo;
			// this class only checks the range and passes the number through.
			switch(speakerID){
				case 10:
					tms = YUMI.GetTTSInfo(req_info);
					return tms;
				case 8:
					tms = SUJIN.GetTTSInfo(req_info);
					return tms;
				case 309:
					tms = AKIRA.GetTTSInfo(req_info);
					return tms;
				case 304:
					tms = SAYAKA.GetTTSInfo(req_info);
					return tms;
				case 303:
					tms = HARUKA.GetTTSInfo(req_info);
					return tms;
				case 301:
					tms = SHOW.GetTTSInfo(req_info);
					return tms;
				case 306:
					tms = HIKARI.GetTTSInfo(req_info);
					return tms;
				case 302:
					tms = MISAKI.GetTTSInfo(req_info);
					return tms;
				case 308:
					tms = RISA.GetTTSInfo(req_info);
					return tms;
				case 307:
					tms = TAKERU.GetTTSInfo(req_info);
					return tms;
				case 305:
					tms = RYO.GetTTSInfo(req_info);
					return tms;
				case 13:
					tms = CHORONG.GetTTSInfo(req_info);
					return tms;
				case 14:
					tms = HYERYUN.GetTTSInfo(req_info);
					return tms;
				case 15:
					tms = HYUNA.GetTTSInfo(req_info);
					return tms;
				case 17:
					tms = JIMIN.GetTTSInfo(req_info);
					return tms;
				case 3:
					tms = JUNWOO.GetTTSInfo(req_info);
					return tms;
				case 11:
					tms = GYURI.GetTTSInfo(req_info);
					return tms;
				case 12:
					tms = DAYOUNG.GetTTSInfo(req_info);
					return tms;
				case 18:
					tms = JIHUN.GetTTSInfo(req_info);
					return tms;
				case 19:
					tms = SENA.GetTTSInfo(req_info);
					return tms;
				case 20:
					tms = YURA.GetTTSInfo(req_info);
					return tms;
				case 21:
					tms = MARU.GetTTSInfo(req_info);
					return tms;
				case 400:
					tms = VIOLETA.GetTTSInfo(req_info);
					return tms;
				case 401:
					tms = FRANCISCO.GetTTSInfo(req_info);
					return tms;
				case 402:
					tms = GLORIA.GetTTSInfo(req_info);
					return tms;
				case 500:
					tms = BRIDGET.GetTTSInfo(req_info);
					return tms;
				case 501:
					tms = HUGH.GetTTSInfo(req_info);
					return tms;
				case 100:
					tms = KATE.GetTTSInfo(req_info);
					return tms;
				case 101:
					tms = PAUL.GetTTSInfo(req_info);
					return tms;
				case 103:
					tms = JULIE.GetTTSInfo(req_info);
					return tms;
				case 104:
					tms = JAMES.GetTTSInfo(req_info);
					return tms;
				case 105:
					tms = ASHLEY.GetTTSInfo(req_info);
					return tms;
				case 106:
					tms = BETH.GetTTSInfo(req_info);
					return tms;
				case 200:
					tms = LILY.GetTTSInfo(req_info);
					return tms;
				case 202:
					tms = HUI.GetTTSInfo(req_info);
					return tms;
				case 203:
					tms = LIANG.GetTTSInfo(req_info);
					return tms;
				case 204:
					tms = HONG.GetTTSInfo(req_info);
					return tms;
				case 205:
					tms = QIANG.GetTTSInfo(req_info);
					return tms;
				case 600:
					tms = CHLOE.GetTTSInfo(req_info);
					return tms;
				case 601:
					tms = LEO.GetTTSInfo(req_info);
					return tms;
				case 700:
					tms = YAFANG.GetTTSInfo(req_info);
					return tms;
				default:
					return tms;

			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 * 지정된 화자의 엔진으로 라이선스를 확인한다.
	 *
	 *	@param	int		speakerID	화자 ID
	 *	@param	byte[]	license		라이선스 데이터
	 *
	 * 	@return	엔진의 반환 값, speakerID가 0 이하이거나 지원하지 않는 화자이면 -12
	 **********************************************************************************************/
	public int vtCheckLicense(int speakerID, byte[] license) {
		// -12 is returned for non-positive and unlisted IDs; any other value is the engine's own
		// CheckLicense result.
		int rtn = -12;

		// Like vtGetVersion and vtGetDBSize, this method writes no entry log, only a flag-2 line
		// on rejection, so the license bytes are never logged.
		if(speakerID <= 0){
			setLog(2, Tag, "vtCheckLicense() : speakerID <= 0");
			return rtn;
		}

		try {
			// The caller's license array goes straight to the engine. Unlike vtLOADTTSEXT, this
			// method neither reads a certificate from disk nor consults VTLicenseConfig.
			switch(speakerID){
				case 10:
					rtn = YUMI.CheckLicense(license);
					return rtn;
				case 8:
					rtn = SUJIN.CheckLicense(license);
					return rtn;
				case 309:
					rtn = AKIRA.CheckLicense(license);
					return rtn;
				case 304:
					rtn = SAYAKA.CheckLicense(license);
					return rtn;
				case 303:
					rtn = HARUKA.CheckLicense(license);
					return rtn;
				case 301:
					rtn = SHOW.CheckLicense(license);
					return rtn;
				case 306:
					rtn = HIKARI.CheckLicense(license);
					return rtn;
				case 302:
					rtn = MISAKI.CheckLicense(license);
					return rtn;
				case 308:
					rtn = RISA.CheckLicense(license);
					return rtn;
				case 307:
					rtn = TAKERU.CheckLicense(license);
					return rtn;
				case 305:
					rtn = RYO.CheckLicense(license);
					return rtn;
				case 13:
					rtn = CHORONG.CheckLicense(license);
					return rtn;
				case 14:
					rtn = HYERYUN.CheckLicense(license);
					return rtn;
				case 15:
					rtn = HYUNA.CheckLicense(license);
					return rtn;
				case 17:
					rtn = JIMIN.CheckLicense(license);
					return rtn;
				case 3:
					rtn = JUNWOO.CheckLicense(license);
					return rtn;
				case 11:
					rtn = GYURI.CheckLicense(license);
					return rtn;
				case 12:
					rtn = DAYOUNG.CheckLicense(license);
					return rtn;
				case 18:
					rtn = JIHUN.CheckLicense(license);
					return rtn;
				case 19:
					rtn = SENA.CheckLicense(license);
					return rtn;
				case 20:
					rtn = YURA.CheckLicense(license);
					return rtn;
				case 21:
					rtn = MARU.CheckLicense(license);
					return rtn;
				case 400:
					rtn = VIOLETA.CheckLicense(license);
					return rtn;
				case 401:
					rtn = FRANCISCO.CheckLicense(license);
					return rtn;
				case 402:
					rtn = GLORIA.CheckLicense(license);
					return rtn;
				case 500:
					rtn = BRIDGET.CheckLicense(license);
					return rtn;
				case 501:
					rtn = HUGH.CheckLicense(license);
					return rtn;
				case 100:
					rtn = KATE.CheckLicense(license);
					return rtn;
				case 101:
					rtn = PAUL.CheckLicense(license);
					return rtn;
				case 103:
					rtn = JULIE.CheckLicense(license);
					return rtn;
				case 104:
					rtn = JAMES.CheckLicense(license);
					return rtn;
				case 105:
					rtn = ASHLEY.CheckLicense(license);
					return rtn;
				case 106:
					rtn = BETH.CheckLicense(license);
					return rtn;
				case 200:
					rtn = LILY.CheckLicense(license);
					return rtn;
				case 202:
					rtn = HUI.CheckLicense(license);
					return rtn;
				case 203:
					rtn = LIANG.CheckLicense(license);
					return rtn;
				case 204:
					rtn = HONG.CheckLicense(license);
					return rtn;
				case 205:
					rtn = QIANG.CheckLicense(license);
					return rtn;
				case 600:
					rtn = CHLOE.CheckLicense(license);
					return rtn;
				case 601:
					rtn = LEO.CheckLicense(license);
					return rtn;
				case 700:
					rtn = YAFANG.CheckLicense(license);
					return rtn;
				default:
					return rtn;

			}
		} catch (Exception e) {
			throw new VwException(e);
		}
	}

	/**********************************************************************************************
	 Start license certification and download the license file into destDir.
	 On failure, the error message is sent to the handler with what 101.
	 */
	public void vtLicenseDownload(String cgi_url, String destDir) {
		// Logs destDir under the label db_path; cgi_url is not logged.
		setLog(0, Tag, "vtLicenseDownload() : db_path : ", destDir);

		try {
			// Hands the stored Handler and Context, the URL and the destination directory to
			// CheckLicenseCertification, which receives the Handler and so can report through it
			// as well. Only VwCertificateException is caught here, and the method returns nothing
			// either way.
			CheckLicenseCertification.startCertificationCheck(mHandler, mContext, cgi_url, destDir);
		} catch (VwCertificateException e) {
			setLog(2, Tag, "vtLicenseDownload() Error : ", e.errorCode);
			setLog(2, Tag, "vtLicenseDownload() Error : ", e.errorMessage);

			// obtainMessage(101, e.errorMessage) builds a Message with what set to 101 and obj set
			// to the error text. sendMessage then queues it on the Handler's Looper, so the
			// caller's handleMessage runs later on that Handler's thread, not inside this call.
			Message msg = mHandler.obtainMessage(101, e.errorMessage);
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * Returns the licensed flag from VTLicenseConfig.getLicensed without passing a Context; the
	 * constructor has already called loadVwConfig. This method itself reads nothing from disk.
	 */
	public boolean vtIsLicenseExist() {
		setLog(0, Tag, "vtIsLicenseExist()");

		return VTLicenseConfig.getLicensed();
	}
	/**
	 * Clears the licensed flag by calling VTLicenseConfig.setLicensed with the stored Context and
	 * false. It makes no engine call itself, so it does not unload any speaker loaded through
	 * vtLOADTTS.
	 */
	public void vtResetLicense() {
		setLog(0, Tag, "vtResetLicense()");

		VTLicenseConfig.setLicensed(mContext, false);
	}

	/**************************************************************************
	 * Log Print Function
	 **************************************************************************/
	public void setLog(int nFlag, String strTag, Object... strLog){
		Logger.setLog(nFlag, strTag, strLog);
	}

	/**
	 * Java picks this overload over the varargs one whenever exactly one String follows the tag,
	 * because non-varargs candidates are considered first. Both overloads reach the same Logger
	 * instance with the same flag and tag.
	 */
	public void setLog(int nFlag, String strTag, String strLog)
	{
		Logger.setLog(nFlag, strTag, strLog);
	}

}
