/*
 * Holds one licence's id, name, terms and validity dates. Instances come only from parse, because
 * the constructor is private.
 */
package app.asset;

import java.util.Date;

public class Licence {
	private long licenceId;
	private String name;
	private String terms;
	private Date validFrom;
	private Date validTo;

	private Licence(long licenceId, String name, String terms, Date validFrom, Date validTo) {
		this.licenceId = licenceId;
		this.name = name;
		this.terms = terms;
		this.validFrom = validFrom;
		this.validTo = validTo;
	}

	public long getId() {
		return licenceId;
	}

	public String getName() {
		return name;
	}

	public String getTerms() {
		return terms;
	}

	/**
	 * Any failure, such as a missing or non-numeric id attribute, makes parse return null instead
	 * of throwing, so callers must accept null.
	 */
	public static Licence parse(Response response) {
		try {
			Licence licence = new Licence(
					Long.parseLong(response.attribute("id")),
					response.value("name"),
					response.value("terms"),
					response.dateValue("validFrom"),
					response.dateValue("validTo"));
			return licence;
		} catch (Throwable ex) {
			return null;
		}
	}
}
