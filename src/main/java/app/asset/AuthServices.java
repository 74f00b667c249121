/*
 * Holds named constants for the server's authentication and user services, each public constant a
 * ServiceName built from the service's dotted name when the class loads. Domain services use the
 * authentication.domain prefix, and the LDAP, Kerberos and SAML domain creation forms have their
 * own names. LDAP provider services sit under the ldap. prefix and user services under user., so
 * callers pass these constants instead of writing the service names out.
 */
package app.asset;

/**
 * Enumeration of user and authentication services.
 * 
 */
public class AuthServices {

	private static boolean initialized = false;

	/** Domain exists */
	public static final ServiceName DOMAIN_EXISTS = new ServiceName("authentication.domain.exists");

	/** List domains */
	public static final ServiceName DOMAIN_LIST = new ServiceName("authentication.domain.list");

	/** Describe a domain */
	public static final ServiceName DOMAIN_DESCRIBE = new ServiceName(
		"authentication.domain.describe");

	/** Describe some users */
	public static final ServiceName USER_DESCRIBE = new ServiceName("authentication.user.describe");

	/** Destroy a domain */
	public static final ServiceName DOMAIN_DESTROY = new ServiceName(
		"authentication.domain.destroy");

	/** Rename a domain */
	public static final ServiceName DOMAIN_RENAME = new ServiceName("authentication.domain.rename");

	/**
	 * Create a domain. Use the other forms for LDAP, Kerberos and SAML.
	 */
	public static final ServiceName DOMAIN_CREATE = new ServiceName("authentication.domain.create");

	/**
	 * The LDAP, Kerberos and SAML creation forms insert the protocol between authentication and
	 * domain in the service name.
	 */
	public static final ServiceName LDAP_DOMAIN_CREATE = new ServiceName(
		"authentication.ldap.domain.create");

	public static final ServiceName KERBEROS_DOMAIN_CREATE = new ServiceName(
		"authentication.kerberos.domain.create");

	public static final ServiceName SAML_DOMAIN_CREATE = new ServiceName(
		"authentication.saml.domain.create");

	/**
	 * SAML is the only protocol here with a modify form as well as a create form.
	 */
	public static final ServiceName SAML_DOMAIN_MODIFY = new ServiceName(
		"authentication.saml.domain.modify");

	/**
	 * The provider and ping services use the bare ldap. prefix rather than authentication., so
	 * they belong to a separate group from the domain services.
	 */
	public static final ServiceName LDAP_PROVIDER_ADD = new ServiceName("ldap.provider.add");

	public static final ServiceName LDAP_PROVIDER_EXISTS = new ServiceName("ldap.provider.exists");

	public static final ServiceName LDAP_PROVIDER_REMOVE = new ServiceName("ldap.provider.remove");

	public static final ServiceName LDAP_PING = new ServiceName("ldap.ping");

	/** Description set */
	public static final ServiceName DOMAIN_DESCRIPTION_SET = new ServiceName(
		"authentication.domain.description.set");

	/** Length of password */
	public static final ServiceName DOMAIN_PASSWORD_LENGTH_SET = new ServiceName(
		"authentication.domain.password.length.set");

	/** Various password restrictions */
	public static final ServiceName DOMAIN_PASSWORD_RESTRICTION_SET = new ServiceName(
		"authentication.domain.password.restriction.set");

	/** Create a user */
	public static final ServiceName USER_CREATE = new ServiceName("user.create");

	/** Destroy a user */
	public static final ServiceName USER_DESTROY = new ServiceName("user.destroy");

	/**
	 * From here on, user services use the plain user. prefix, unlike USER_DESCRIBE above, which
	 * lives under authentication.
	 */
	public static final ServiceName USER_SET = new ServiceName("user.set");

	public static final ServiceName USER_RENAME = new ServiceName("user.rename");

	/**
	 * Setting and resetting a password are two distinct services, set here and reset on the next
	 * constant.
	 */
	public static final ServiceName USER_PASSWORD_SET = new ServiceName("user.password.set");

	public static final ServiceName USER_PASSWORD_RESET = new ServiceName("user.password.reset");

	public static final ServiceName USER_EXISTS = new ServiceName("user.exists");

	public static final ServiceName USER_LIST = new ServiceName("user.list");

	/**
	 * Named USER_DESCRIBE_ONE to keep it apart from USER_DESCRIBE, which names
	 * authentication.user.describe rather than user.describe.
	 */
	public static final ServiceName USER_DESCRIBE_ONE = new ServiceName("user.describe");
}
