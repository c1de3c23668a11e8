package com.valsavo.client.modules;

import com.valsavo.libnetjv.Libnetjv;

/**
 * This class provide wrapper for decoding QR code string into id and password
 */
public class QrDecoder {
	private static QrDecoder instance = null;

	/**
	 * Returns QrDecoder instance
	 * 
	 * @return QrDecoder instance
	 */
	public static QrDecoder getInstance() {
		// Created lazily on the first call, with no locking.
		if (instance == null) {
			instance = new QrDecoder();
		}

		return instance;
	}
	
	private QrDecoder() { }
	
	/**
	 * Decode QR code into id and password string
	 * 
	 * @param code - QR code content string
	 * @return simple object with {@link DecodeResult}.id and
	 * {@link DecodeResult}.password or null if code is not correct
	 */
	public DecodeResult decodeCC(String code) {
		if (code == null )
			return null;
		
		// Strings that already start with "rb" count as plain; anything else is decoded natively
		// first.
		if (!code.startsWith("rb"))
			code = Libnetjv.decodeQrNative_(code);
		
		// Needs exactly "rb_id_password". An underscore inside the id or password breaks this, and
		// split drops trailing empties, so "rb_id_" yields two fields and null.
		String[] buffer = code.split("[_]");
		if (buffer.length == 3) {
			if (!buffer[0].equals("rb"))
				return null;
			
			String addr = buffer[1];
			String pass = buffer[2];
			
			return new DecodeResult(addr, pass);
		}
		
		return null;
	}

	public static class DecodeResult {
		private final String id;
		private final String password;

		public DecodeResult(String id, String password) {
			this.id = id;
			this.password = password;
		}

		public String getId() {
			return id;
		}

		public String getPassword() {
			return password;
		}
	}
}
