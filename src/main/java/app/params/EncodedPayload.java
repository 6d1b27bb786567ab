/*
 * Final holder for one payload's nine values, all fixed by the constructor.
 */
package app.params;

import model.PayloadType;

public class EncodedPayload
{
	public final String name, description, url, token, label, hint, code;
	public final PayloadType type;
	public final int timeout;
	
	
	/**
	 * Argument order differs from declaration order: type comes fifth, before label, hint and
	 * code.
	 */
	public EncodedPayload(String name, String description, String url, String token, PayloadType type, String label, String hint, String code, int timeout)
	{
		this.name = name;
		this.description = description;
		this.url = url;
		this.token = token;
		this.type = type;
		this.label = label;
		this.hint = hint;
		this.code = code;
		this.timeout = timeout;
	}

}
