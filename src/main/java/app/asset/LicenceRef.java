/*
 * Names a licence by id and optional name, and can ask the describeLicence service for its
 * details.
 */
package app.asset;

public class LicenceRef {

	private String licenceId;
	private String name;

	public LicenceRef(String licenceId, String name) {
		this.name = name;
		this.licenceId = licenceId;
	}

	public LicenceRef(String licenceId) {
		this.licenceId = licenceId;
		this.name = null;
	}

	public String getLicenceId() {
		return licenceId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Nothing is sent when the service is unavailable, and a throw from execute is printed and
	 * swallowed. In both cases the callback is not called.
	 */
	public void fetch(JobCallback callback) {
		ServerRequest request = ServerRegistry.createRequest();
		request.add("id", getLicenceId());
		if (ShareableServices.describeLicence.isAvailable()) {
			try {
				ShareableServices.describeLicence.execute(request.build(), callback);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
