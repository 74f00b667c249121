package app.asset;

/**
 * A citeable identity, such as 1.5.23.
 */
public class CidType extends FieldType {

	public static final CidType INSTANCE = new CidType();

	public CidType() {
		super("cid");
	}
}
