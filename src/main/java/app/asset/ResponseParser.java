package app.asset;

import java.util.List;

/**
 * Resolves a service's reply by parsing it; this one hands on the reply as it is.
 */
public class ResponseParser implements Resolver {

	public static final ResponseParser INSTANCE = new ResponseParser();

	public Object parse(Response response, List outputs) {
		return response;
	}

	@Override
	public Object resolve(Response response, List outputs) {
		return parse(response, outputs);
	}
}
