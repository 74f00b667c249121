package app.asset;

/**
 * One way of consuming an import's entries; abort stops the calls it has running.
 */
public interface ConsumptionStep extends ContentHandler {

	void abort();
}
