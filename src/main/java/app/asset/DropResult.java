package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * A drop target's answer: yes, no or not known yet, and the text that tells why.
 */
public class DropResult {

	public static final DropResult DENIED = new DropResult(Fuzzy.NO, null);
	public static final DropResult ALLOWED = new DropResult(Fuzzy.YES, null);

	public final Fuzzy answer;
	public final String message;

	public DropResult(Fuzzy answer, String message) {
		this.answer = answer;
		this.message = message;
	}

	public DropResult(boolean allowed, String message) {
		this(allowed ? Fuzzy.YES : Fuzzy.NO, message);
	}
}
