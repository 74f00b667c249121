/*
 * Names an authentication domain and doubles as the query that describes it: addArgs fills the
 * request, getServiceName names the describe service, and parseResult turns the reply into a
 * Domain. It also acts as an Authority whose protocol is the domain type in lower case and whose
 * value is the name. Equality and hashing use only the name.
 */
package app.asset;

import arc.mf.model.authentication.Domain;

import java.util.Objects;

public class DomainRef extends AbstractQueryService implements Authority {

	private Authority authority;

	private String name;

	private Domain.Type type;

	private String comment;

	public DomainRef(String name) {
		this(name, null);
	}

	public DomainRef(String name, String description) {

		// Without an authority, the domain defaults to a local domain under the MEDIAFLUX
		// authority.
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
	public String getProtocol() {
		return type.name().toLowerCase();
	}

	@Override
	public String getValue() {
		return name;
	}

	@Override
	protected void addArgs(ServerRequest args) {

		if (!Authority.isNone(authority)) {

			String protocol = authority.getProtocol();
			// An ldap or krb5 authority adds no authority argument; any other authority that is
			// not none is sent, with its protocol attribute set to null when it equals the
			// MEDIAFLUX protocol.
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

	protected Domain parseDomain(Response r) {

		Response d = r.element("domain");
		String name = d.value("@name");
		// The type attribute is upper-cased before valueOf, so local becomes LOCAL; a value with
		// no matching constant throws IllegalArgumentException.
		return new DescribedDomain(name, d.value("short-name"), Domain.Type.valueOf(d.value("@type").toUpperCase()),
			new MetaData("domain", name, d.value("description")));
	}

	@Override
	protected Object parseResult(Response r) {
		return parseDomain(r);
	}

	@Override
	public String getTypeLabel() {
		return "Domain";
	}

	@Override
	public String getLabel() {

		return name;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public int hashCode() {
		// Only the name counts, so two refs with the same name but different authorities, types or
		// comments are equal and hash alike.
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

	/**
	 * The domain that a describe reply gives: its name, short name, type and metadata.
	 */
	static class DescribedDomain extends Domain {

		final Domain.Type type;

		DescribedDomain(String name, String shortName, Domain.Type type, MetaData metaData) {
			super(name, shortName, metaData);
			this.type = type;
		}
	}

}
