/*
 * Runs device registration and certificate saving on a background thread and posts Handler
 * messages so the Handler's thread can follow progress: 102 before the work, 101 with the error
 * text if either step fails, and 103 afterwards.
 */
package kr.co.evvitia.license;

import android.content.Context;
import android.os.Handler;

import kr.co.evvitia.common.VwCertificateException;

class CheckLicenseCertification$CertTherad extends Thread {
	private Context _context;
	private String _cdkey;
	private String _db_path;
	private Handler _handler;

	public CheckLicenseCertification$CertTherad(Handler handler, Context context, String cd_key, String db_path) {
		this._context = context;
		this._cdkey = cd_key;
		this._db_path = db_path;
		this._handler = handler;
	}

	@Override
	public void run() {
		_handler.sendMessage(_handler.obtainMessage(102));
		try {
			CheckLicenseCertification.registerDevice(_context);
			// Must follow registerDevice, which stores the MAC address this call sends along with
			// the CD key.
			CheckLicenseCertification.saveCertificate(_context, _cdkey, _db_path);
		} catch (VwCertificateException e) {
			_handler.sendMessage(_handler.obtainMessage(101,e.errorMessage));
		} finally {
			// In finally, so 103 is sent on success and also after 101.
			_handler.sendMessage(_handler.obtainMessage(103));
		}
	};
}
