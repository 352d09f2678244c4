/* Stand-in for the host web application: the signed-file parser, its detection handed on to BouncyCastle. */
package it.people.util;

import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.cms.CMSSignedData;

public class PKCS7Parser {
	private final byte[] content;

	public PKCS7Parser(byte[] content) {
		this.content = content;
	}

	/** true only when the bytes are a PKCS#7 / CMS signed-data envelope */
	public boolean isP7mFile() {
		try {
			return CMSObjectIdentifiers.signedData.equals(new CMSSignedData(content).toASN1Structure().getContentType());
		} catch (Exception e) {
			return false;
		}
	}
}
