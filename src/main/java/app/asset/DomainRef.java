package app.asset;

import arc.mf.model.authentication.Domain;

import java.util.Objects;

import util.IncompleteImplementationException;

/**
 * Looks up one domain by name. Equality and hash use only the name, case-sensitively, so
 * authority, type and comment do not count.
 */
public class DomainRef extends AbstractQueryService {

	private Authority authority;

	private String name;

	private Domain.Type type;

	private String comment;

	public DomainRef(String name) {
		this(name, null);
	}

	/**
	 * Uses the built-in authority and the local domain type.
	 */
	public DomainRef(String name, String description) {

		this(Domain.MEDIAFLUX, name, Domain.Type.LOCAL, description);
	}

	public DomainRef(Authority authority, String name, Domain.Type type, String comment) {
		this.authority = authority;
		this.name = name;
		this.type = type;
		this.comment = comment;
	}

	public Authority getAuthority() {
		return authority;
	}

	public String getName() {
		return name;
	}

	@Override
	protected void writeArgs(ServerRequest args) {

		// No authority argument is sent for ldap or krb5. The built-in authority's protocol is
		// sent as null, and any other protocol as given.
		if (!Authority.isNone(authority)) {

			String protocol = authority.getProtocol();
			if (!protocol.equals("ldap") && !protocol.equals("krb5")) {

				if (protocol.equals(Domain.MEDIAFLUX.getProtocol())) {

					protocol = null;
				}
				args.add("authority", new String[] { "protocol", protocol }, authority.getValue());
			}
		}

		args.add("domain", name);
	}

	@Override
	protected String getServiceName() {
		return "authentication.domain.describe";
	}

	protected Domain parseDomain(Response r) throws IncompleteImplementationException {

		// Always throws, so parse never yields a Domain.
		throw new IncompleteImplementationException("DomainRef");
	}

	@Override
	protected Object parse(Response r) throws IncompleteImplementationException {
		return parseDomain(r);
	}

	@Override
	public String getTypeName() {
		return "Domain";
	}

	@Override
	public String getUid() {

		return name;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public int hashCode() {
		return Objects.hash(name);
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (!(obj instanceof DomainRef))
			return false;
		DomainRef other = (DomainRef) obj;

		return Objects.equals(name, other.name);
	}

}
