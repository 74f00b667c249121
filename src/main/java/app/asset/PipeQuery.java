/*
 * Runs a named service over each asset matching a where clause through asset.query with action
 * pipe, using transactions of 100 assets, and returns the count from the reply.
 */
package app.asset;

public class PipeQuery extends AbstractQueryService {
	private String where;
	private String service;
	private String filter;
	private int txnSize;
	private boolean stopOnError;

	public PipeQuery(String where, String service, String filter) {
		this.where = where;
		this.service = service;
		this.filter = filter;
		this.txnSize = 100;
		this.stopOnError = false;
	}

	public void setStopOnError(boolean stopOnError) {
		this.stopOnError = stopOnError;
	}

	@Override
	protected void addArgs(ServerRequest args) {
		args.add("where", where);

		args.add("action", "pipe");
		// By default both stop-on-error flags are sent as false. When stopOnError is set they are
		// omitted, and the service's own handling applies.
		if (!stopOnError) {
			args.addBoolean("stoponerror", false);
			args.addBoolean("pstoponerror", false);
		}
		// The filter text, if any, is appended inside the service element, and pop closes that
		// element before txn-size is added.
		args.pushWithAttributes("service", new String[] { "name", service });
		if (filter != null) {
			args.append(filter);
		}
		args.pop();

		args.addInt("txn-size", this.txnSize);
	}

	@Override
	protected String getServiceName() {
		return "asset.query";
	}

	/**
	 * How many assets the service ran on.
	 */
	@Override
	protected Long parseResult(Response r) {
		return r.longValue("count");
	}

	@Override
	public String getTypeLabel() {
		return "query";
	}

	/**
	 * The where clause serves as the display label.
	 */
	@Override
	public String getLabel() {
		return where;
	}
}
