/*
 * Translates between voice names and numeric speaker ids using two hand-kept tables: getSpeakerID
 * maps a name to an id and getSpeakerName maps an id to a name. Ids are grouped by hundreds, with
 * an unlabelled first group below 100, the US, Chinese and Japanese groups from 100, 200 and 300,
 * and the others from 400. Both tables must list the same pairs, so a new voice needs an entry in
 * each or the round trip from id to name and back breaks.
 */
package kr.co.evvitia.common;

import kr.co.evvitia.comm.IVTDefine;

public class VTGlobalConfig implements IVTDefine
{
	private final static String VT_PREF = "vt_ini";
	
	// || Properties ||
	private static boolean licensed = false;
	
	// || Public Methods ||
	public static int getSpeakerID ( String name ) {
		// -1 means no known voice and is returned for null, empty or unmatched names.
		int ret = -1;
		
		if(name == null || name.length() == 0) return ret;
		
		// Matching is a case-sensitive substring test run in this order, and the first hit wins:
		// "VOICE_KATE_22K" gives 100, "kate" gives -1, and a name containing both "KATE" and
		// "PAUL" gives 100. A new name that contains an existing one must be placed above it.
		if ( name.indexOf("JUNWOO")>=0 )	ret = 3;
		else if ( name.indexOf("SUJIN")>=0 )	ret = 8;
		else if ( name.indexOf("YUMI")>=0 )		ret = 10;
		else if ( name.indexOf("GYURI")>=0 )	ret = 11;
		else if ( name.indexOf("DAYOUNG")>=0 )	ret = 12;
		else if ( name.indexOf("CHORONG")>=0 )	ret = 13;
		else if ( name.indexOf("HYERYUN")>=0 )	ret = 14;
		else if ( name.indexOf("HYUNA")>=0 )	ret = 15;
		else if ( name.indexOf("JIHUN")>=0 )	ret = 18;
		else if ( name.indexOf("JIMIN")>=0 )	ret = 17;
		else if ( name.indexOf("MARU")>=0 )		ret = 21;
		else if ( name.indexOf("SENA")>=0 )		ret = 19;
		else if ( name.indexOf("YURA")>=0 )		ret = 20;
		
		// US TTS
		else if ( name.indexOf("KATE")>=0 )		ret = 100;
		else if ( name.indexOf("PAUL")>=0 )		ret = 101;
		else if ( name.indexOf("JULIE")>=0 )	ret = 103;
		else if ( name.indexOf("JAMES")>=0 )	ret = 104;
		else if ( name.indexOf("ASHLEY")>=0 )	ret = 105;
		else if ( name.indexOf("BETH")>=0 )		ret = 106;
		
		// CHINESE TTS
		else if ( name.indexOf("LILY")>=0 )		ret = 200;
		else if ( name.indexOf("WANG")>=0 )		ret = 201;
		else if ( name.indexOf("HUI")>=0 )		ret = 202;
		else if ( name.indexOf("LIANG")>=0 )	ret = 203;
		else if ( name.indexOf("HONG")>=0 )		ret = 204;
		else if ( name.indexOf("QIANG")>=0 )	ret = 205;
		
		// JAPANESE TTS 
		else if ( name.indexOf("MIYU")>=0 )		ret = 300;
		else if ( name.indexOf("SHOW")>=0 )		ret = 301;
		else if ( name.indexOf("MISAKI")>=0 )	ret = 302;
		else if ( name.indexOf("HARUKA")>=0 )	ret = 303;
		else if ( name.indexOf("SAYAKA")>=0 )	ret = 304;
		else if ( name.indexOf("RYO")>=0 )		ret = 305;
		else if ( name.indexOf("HIKARI")>=0 )	ret = 306;
		else if ( name.indexOf("TAKERU")>=0 )	ret = 307;
		else if ( name.indexOf("RISA")>=0 )		ret = 308;
		else if ( name.indexOf("AKIRA")>=0 )	ret = 309;

		// others	
		else if ( name.indexOf("VIOLETA")>=0 )		ret = 400;
		else if ( name.indexOf("FRANCISCO")>=0 )	ret = 401;
		else if ( name.indexOf("GLORIA")>=0 )		ret = 402;
		else if ( name.indexOf("BRIDGET")>=0 )		ret = 500;
		else if ( name.indexOf("HUGH")>=0 )			ret = 501;
		else if ( name.indexOf("CHLOE")>=0 )		ret = 600;
		else if ( name.indexOf("LEO")>=0 )			ret = 601;
		else if ( name.indexOf("YAFANG")>=0 )		ret = 700;
		
		return ret;
	}
	
	/**
	 * Each case returns the exact key that getSpeakerID searches for, so getSpeakerName(305) gives
	 * "RYO" and getSpeakerID("RYO") gives 305 again.
	 */
	public static String getSpeakerName ( int id ) {
		String ret = null;
		
		// Zero and negative ids, including the -1 that getSpeakerID returns for unknown names,
		// skip the switch and yield null.
		if (id > 0)
		{
			switch (id)
			{
				case 3:
					ret = "JUNWOO";					break;
				case 8:
					ret = "SUJIN";					break;
				case 10:
					ret = "YUMI";					break;
				case 11:
					ret = "GYURI";					break;
				case 12:
					ret = "DAYOUNG";				break;
				case 13:
					ret = "CHORONG";				break;
				case 14:
					ret = "HYERYUN";				break;
				case 15:
					ret = "HYUNA";					break;
				case 18:
					ret = "JIHUN";					break;
				case 17:
					ret = "JIMIN";					break;
				case 21:
					ret = "MARU";					break;
				case 19:
					ret = "SENA";					break;
				case 20:
					ret = "YURA";					break;

				// US TTS
				case 100:
					ret = "KATE";					break;
				case 101:
					ret = "PAUL";					break;
				case 103:
					ret = "JULIE";					break;
				case 104:
					ret = "JAMES";					break;
				case 105:
					ret = "ASHLEY";					break;
				case 106:
					ret = "BETH";					break;
					
				// CHINESE TTS
				case 200:
					ret = "LILY";					break;
				case 201:
					ret = "WANG";					break;
				case 202:
					ret = "HUI";					break;
				case 203:
					ret = "LIANG";					break;
				case 204:
					ret = "HONG";					break;
				case 205:
					ret = "QIANG";					break;
				
				// JAPANESE TTS
				case 300:
					ret = "MIYU";					break;
				case 301:
					ret = "SHOW";					break;
				case 302:
					ret = "MISAKI";					break;
				case 303:
					ret = "HARUKA";					break;
				case 304:
					ret = "SAYAKA";					break;
				case 305:
					ret = "RYO";					break;
				case 306:
					ret = "HIKARI";					break;
				case 307:
					ret = "TAKERU";					break;
				case 308:
					ret = "RISA";					break;
				case 309:
					ret = "AKIRA";					break;
				
				// others
				case 400:
					ret = "VIOLETA";				break;
				case 401:
					ret = "FRANCISCO";				break;
				case 402:
					ret = "GLORIA";					break;
				case 500:
					ret = "BRIDGET";				break;
				case 501:
					ret = "HUGH";					break;
				case 600:
					ret = "CHLOE";					break;
				case 601:
					ret = "LEO";					break;
				case 700:
					ret = "YAFANG";					break;				
				
				// Ids without a case, such as 102, also leave ret as null.
				default:
					break;
			}
		}
		
		return ret;
	}
}
