package arc.mf.client.util;

/**
 * A three-way answer: yes, no, or not known yet.
 */
public enum Fuzzy {
	YES, NO, MAYBE
}
