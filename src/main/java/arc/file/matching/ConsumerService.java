package arc.file.matching;

/**
 * A server service that consumes a construct's entries in place of the asset writer.
 */
public class ConsumerService {

	private final String name;

	public ConsumerService(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
